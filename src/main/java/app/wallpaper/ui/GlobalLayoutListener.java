/*
 * Attached to the category grid; on each layout pass it only reads CategoryLoader.DEFAULT_INDEX
 * into a local.
 */
package app.wallpaper.ui;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        int i = CategoryFragment.CategoryLoader.DEFAULT_INDEX;
    }
}
