package wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the loaded bitmap, picks the dialog for the platform level, then closes the loading
 * dialog.
 */
public final class WallpaperBitmapTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final AlertDialog dialog;

    public WallpaperBitmapTarget(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

        // Separate home and lock wallpapers arrive with N, so the three-choice dialog is used from
        // N upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            WallpaperUtils.showSetOptionsDialog(context, bitmap);
        else
            WallpaperUtils.showSetWallpaperDialog(context, bitmap);

        dialog.dismiss();
    }

    /**
     * A failed load closes the loading dialog and tells the user that nothing was set.
     */
    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        dialog.dismiss();
        Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing the load does nothing here, so the loading dialog is left as it is.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

}
