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
 * Load target that saves the finished bitmap for the wallpaper shown in the owner's pager when the
 * load was started.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final com.wellevan.aronswallpaper.WallpaperPageHolder owner;
    // The URL is read when the load starts, so a swipe during the load doesn't change it.
    public final String url;

    public WallpaperTarget(com.wellevan.aronswallpaper.WallpaperPageHolder holder) {
        this.owner = holder;
        this.url = holder.this$0.currentImage();
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        menu_setwallpaper this$0 = this.owner.this$0;
        String str = WallpaperStorage.saveDirectory;
        new SaveImageTask(this$0, resource, url).execute(new Void[0]);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
