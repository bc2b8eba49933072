package callbacks;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.wellevan.aronswallpaper.menu_croping;

import wallpaper.WallpaperUtils;

/**
 * Crop button: takes the crop view's cropped bitmap through the same set-wallpaper dialogs as the
 * viewer.
 */
public final class CropWallpaperClickListener implements View.OnClickListener {
    public final menu_croping activity;

    public CropWallpaperClickListener(menu_croping activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = activity.cropView.getCroppedImage();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            WallpaperUtils.showSetOptionsDialog(activity, bitmap);
        else
            WallpaperUtils.showSetWallpaperDialog(activity, bitmap);
    }
}
