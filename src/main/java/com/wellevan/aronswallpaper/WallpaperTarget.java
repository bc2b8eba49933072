package com.wellevan.aronswallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import wallpaper.SaveImageTask;

/**
 * Load target that saves the finished bitmap for the wallpaper shown in the owner's pager when the
 * load was started.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final WallpaperPageHolder owner;
    // The URL is read when the load starts, so a swipe during the load doesn't change it.
    public final String url;

    public WallpaperTarget(WallpaperPageHolder holder) {
        this.owner = holder;
        this.url = holder.activity.currentImage();
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        new SaveImageTask(owner.activity, resource, url).execute();
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
