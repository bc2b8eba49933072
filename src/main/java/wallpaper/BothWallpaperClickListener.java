/*
 * Handles the tap on the "set both" option of the set-wallpaper dialog. It locks the dialog and
 * swaps the option row for the progress row. It posts a HideProgressRunnable, dismisses the dialog
 * and calls the single-argument WallpaperManager.setBitmap. On an IOException it hides the
 * progress row and shows a short toast.
 */
package wallpaper;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

public final class BothWallpaperClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final LinearLayout optionLayout;
    public final LinearLayout progressLayout;
    public final Context context;
    public final Bitmap bitmap;


    public BothWallpaperClickListener(AlertDialog dialog, LinearLayout optionLayout, LinearLayout progressLayout, Context context, Bitmap bitmap) {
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
        // The runnable goes to the current thread's looper, so it runs only after this onClick
        // returns and after the setBitmap call below has finished or failed. It then hides the
        // progress row and shows the ad.
        new Handler().postDelayed(new HideProgressRunnable(progressLayout, context), 1);
        dialog.dismiss();

        try {
            // The single-argument form passes no which-flags, unlike the home and lock listeners,
            // which pass FLAG_SYSTEM or FLAG_LOCK.
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }

    }
}
