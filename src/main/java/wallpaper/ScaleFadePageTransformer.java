/*
 * Shrinks and fades ViewPager pages as they move away from the centre, with limits of 65% scale
 * and 30% opacity.
 */
package wallpaper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScaleFadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(final View view, final float position) {

        if (position < -1)
            view.setAlpha(0);

        else if (position <= 1) {

            // Scale is 1 − |position| floored at 0.65. For example, position 0.2 gives 0.8, while
            // 0.5 gives 0.65. Alpha is the same formula floored at 0.3.
            view.setScaleX(Math.max(0.65f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(0.65f, 1 - Math.abs(position)));
            view.setAlpha(Math.max(0.3f, 1 - Math.abs(position)));

        } else
            view.setAlpha(0);
    }
}
