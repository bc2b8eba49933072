/*
 * Starts the image download when its view is tapped. It locks the loading dialog and has Glide
 * fetch the URL as a bitmap into a WallpaperBitmapTarget.
 */
package wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.wellevan.aronswallpaper.menu_setwallpaper;

public final class LoadImageClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String url;

    /**
     * Only a menu_setwallpaper is accepted, though it is stored as a plain Context for Glide and
     * the target.
     */
    public LoadImageClickListener(AlertDialog dialog, menu_setwallpaper context, String url) {
        this.dialog = dialog;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog cannot be cancelled while loading; WallpaperBitmapTarget dismisses it when
        // the load succeeds or fails.
        dialog.setCancelable(false);
        // Glide loads asynchronously; this returns at once, and the target receives the bitmap or
        // the failure later.
        Glide.with(context).asBitmap().load(url).into(new WallpaperBitmapTarget(context, dialog));
    }
}
