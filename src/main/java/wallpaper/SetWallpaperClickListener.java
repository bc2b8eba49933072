/*
 * Handles the "yes" button of the pre-N set-wallpaper dialog by setting the bitmap through
 * WallpaperManager. After that it shows a progress dialog and posts a DismissProgressRunnable with
 * it. If setting fails, it shows a toast and a verbose log entry.
 */
package wallpaper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public final class SetWallpaperClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final Bitmap bitmap;

    public SetWallpaperClickListener(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
            // setBitmap runs on this thread before the progress dialog is created. The "Setting
            // wallpaper...." message therefore appears only after the wallpaper is already set.
            wallpaperManager.setBitmap(bitmap);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Setting wallpaper....");
            progressDialog.show();
            // Posted with a 1 ms delay, so it runs only after this click handler has returned.
            new Handler().postDelayed(new DismissProgressRunnable(progressDialog, context), 1);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
            Log.v("ERROR", "Wallpaper not set");
        }
    }
}
