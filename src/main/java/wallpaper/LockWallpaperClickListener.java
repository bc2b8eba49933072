/*
 * Handles the tap on the lock-screen option. It locks the dialog, shows progress, posts
 * HideProgressRunnable and dismisses the dialog. It then sets the bitmap as the lock wallpaper
 * through WallpaperSetter, with a toast if that throws IOException.
 */
package wallpaper;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

public final class LockWallpaperClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final LinearLayout optionLayout;
    public final LinearLayout progressLayout;
    public final Context context;
    public final Bitmap bitmap;

    public LockWallpaperClickListener(AlertDialog dialog, LinearLayout optionLayout, LinearLayout progressLayout, Context context, Bitmap bitmap) {
        this.dialog = dialog;
        this.optionLayout = optionLayout;
        this.progressLayout = progressLayout;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View view) {
        dialog.setCancelable(false);
        optionLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        // Runs after onClick returns, hiding the progress row and showing the ad whether or not
        // the wallpaper was set.
        new Handler().postDelayed(new HideProgressRunnable(progressLayout, context), 1);

        dialog.dismiss();

        try {
            // Below API N the call is skipped silently; the lock-only flag it relies on needs API
            // N.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                WallpaperSetter.setLockWallpaper(wallpaperManager, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // The catch does not dismiss; the dismiss calls before and after the try already close
            // the dialog on both paths.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }


}
