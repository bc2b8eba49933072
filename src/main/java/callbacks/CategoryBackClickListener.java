/*
 * Closes the category screen by calling the held activity's onBackPressed, so a tap on the back
 * control runs the same handling as the system back key.
 */
package callbacks;

import android.view.View;

import com.wellevan.aronswallpaper.menu_daftarkategori;

/**
 * Back control of the category screen.
 */
public final class CategoryBackClickListener implements View.OnClickListener {
    public final menu_daftarkategori activity;

    public CategoryBackClickListener(menu_daftarkategori activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
