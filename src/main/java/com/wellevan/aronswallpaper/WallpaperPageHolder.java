package com.wellevan.aronswallpaper;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Download control of the viewer: loads the current page as a Bitmap into WallpaperTarget, which
 * saves it.
 */
public final class WallpaperPageHolder implements View.OnClickListener {
    public final menu_setwallpaper this$0;

    public WallpaperPageHolder(menu_setwallpaper activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        Glide.with(this$0).asBitmap().load(this$0.currentImage()).into(new WallpaperTarget(this));
    }
}
