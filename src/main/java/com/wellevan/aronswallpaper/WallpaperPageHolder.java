package com.wellevan.aronswallpaper;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Download control of the viewer: loads the current page as a Bitmap into WallpaperTarget, which
 * saves it.
 */
public final class WallpaperPageHolder implements View.OnClickListener {
    public final menu_setwallpaper activity;

    public WallpaperPageHolder(menu_setwallpaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Glide.with(activity).asBitmap().load(activity.currentImage()).into(new WallpaperTarget(this));
    }
}
