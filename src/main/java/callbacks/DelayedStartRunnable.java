/*
 * Switches a category screen from its loading state to its wallpaper grid, taking every view and
 * the wallpaper list from the activity that the finished load task holds.
 */
package callbacks;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.wellevan.aronswallpaper.menu_daftarkategori;

import app.gallery.CategoryAdapter;

/**
 * Posted two seconds after LoadWallpapersTask finishes: hides the loader and shows the category's
 * wallpapers in a three-column grid.
 */
public final class DelayedStartRunnable implements Runnable {
    public final menu_daftarkategori.LoadWallpapersTask task;

    public DelayedStartRunnable(menu_daftarkategori.LoadWallpapersTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        menu_daftarkategori activity = task.activity;
        activity.loaderLayout.setVisibility(View.GONE);
        activity.wallRecycler.setVisibility(View.VISIBLE);
        // The adapter is built from the list the task has filled and is stored on the activity;
        // the category test waits for this field to turn non-null as its sign that the grid is
        // ready.
        activity.adapter = new CategoryAdapter(activity.wallpapers, activity);
        activity.wallRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.wallRecycler.setItemAnimator(new DefaultItemAnimator());
        activity.wallRecycler.setAdapter(activity.adapter);
    }
}
