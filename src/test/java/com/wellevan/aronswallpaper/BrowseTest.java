package com.wellevan.aronswallpaper;

import static com.wellevan.aronswallpaper.AppTestSupport.centreColour;
import static com.wellevan.aronswallpaper.AppTestSupport.fragment;
import static com.wellevan.aronswallpaper.AppTestSupport.row;
import static com.wellevan.aronswallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.wallpaper.ui.WallpaperFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void launcherShowsEveryWallpaperAfterTheLoader() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        WallpaperFragment wallpapers = fragment(activity, WallpaperFragment.class);
        waitUntil(() -> wallpapers.adapter != null);
        assertEquals(View.GONE, wallpapers.loaderLayout.getVisibility());
        assertEquals(6, wallpapers.adapter.getItemCount());
        ImageView thumbnail = row(wallpapers.wallList, 0).findViewById(R.id.wallIV);
        waitUntil(() -> centreColour(thumbnail) != 0);
        assertTrue(activity.getDatabasePath("database.db").exists());
    }
}
