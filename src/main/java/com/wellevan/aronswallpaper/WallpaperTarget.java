package com.wellevan.aronswallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import wallpaper.SaveImageTask;
import wallpaper.WallpaperStorage;

/**
 * Load target that saves the finished bitmap for the wallpaper currently shown in the owner's
 * pager.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final com.wellevan.aronswallpaper.WallpaperPageHolder owner;

    public WallpaperTarget(com.wellevan.aronswallpaper.WallpaperPageHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        menu_setwallpaper this$0 = this.owner.this$0;
        // The URL is read when the load finishes, so it belongs to whichever page is current at
        // that moment.
        String url = this$0.wallpapers.get(this$0.wallpaperPager.getCurrentItem()).image;
        String str = WallpaperStorage.saveDirectory;
        new SaveImageTask(this$0, resource, url).execute(new Void[0]);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
