/*
 * Handles the tap on the home-screen option. The sequence matches the "both" listener: lock the
 * dialog, show the progress row, post HideProgressRunnable, dismiss. The difference is that the
 * bitmap goes only to the system (home) wallpaper, through the four-argument setBitmap.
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

public final class HomeWallpaperClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final LinearLayout optionLayout;
    public final LinearLayout progressLayout;
    public final Context context;
    public final Bitmap bitmap;

    public HomeWallpaperClickListener(AlertDialog dialog, LinearLayout optionLayout, LinearLayout progressLayout, Context context, Bitmap bitmap) {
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

        // The 1 ms delay still defers the runnable until after onClick returns, so progress is
        // hidden and the ad shown after the set attempt.
        new Handler().postDelayed(new HideProgressRunnable(progressLayout, context), 1);
        dialog.dismiss();
        try {
            // Below API N nothing is set and no toast appears, but the posted runnable still hides
            // progress and shows the ad. The null crop hint uses the whole bitmap, true allows
            // backup, and FLAG_SYSTEM limits the change to the home screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
