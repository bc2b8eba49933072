/*
 * Click handler for the crop screen's back control: it only calls the held activity's
 * onBackPressed, so a tap behaves as the back key does.
 */
package callbacks;

import android.view.View;

import com.wellevan.aronswallpaper.menu_croping;

/**
 * Back control of the crop screen.
 */
public final class CropBackClickListener implements View.OnClickListener {
    public final menu_croping activity;

    public CropBackClickListener(menu_croping activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
