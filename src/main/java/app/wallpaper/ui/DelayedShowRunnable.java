package app.wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.WallpaperFragmentAdapter;

/**
 * Posted two seconds after WallpaperLoader finishes and runs on the main thread. It hides the
 * loading layout and shows the grid.
 */
public final class DelayedShowRunnable implements Runnable {
    public final WallpaperFragment.WallpaperLoader loader;

    @Override
    public final void run() {
        // The screen may be gone by now (left or turned within the delay): nothing to show then.
        if (loader.fragment.getActivity() == null)
            return;
        loader.fragment.loaderLayout.setVisibility(View.GONE);
        this.loader.fragment.scrollView.setVisibility(View.VISIBLE);
        // The adapter gets the full shuffled wallpapers list, not groupedWallpapers.
        this.loader.fragment.adapter = new WallpaperFragmentAdapter(this.loader.fragment.wallpapers, this.loader.fragment);
        loader.fragment.wallList.setLayoutManager(new GridLayoutManager(loader.fragment.getActivity(), 3));
        loader.fragment.wallList.setItemAnimator(new DefaultItemAnimator());
        loader.fragment.wallList.setAdapter(this.loader.fragment.adapter);
    }

    public DelayedShowRunnable(WallpaperFragment.WallpaperLoader wallpaperLoader) {
        this.loader = wallpaperLoader;
    }
}
