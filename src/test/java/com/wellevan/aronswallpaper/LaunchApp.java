/*
 * Launches MainActivity under Robolectric with native graphics on a 360x640dp xhdpi screen, waits
 * until the wallpaper grid has an adapter and each of its rows shows a drawn thumbnail, then draws
 * the whole window into a bitmap and saves it as a PNG. Loading is asynchronous, so the waits must
 * come first or the capture would show empty thumbnails.
 */
package com.wellevan.aronswallpaper;

import static com.wellevan.aronswallpaper.AppTestSupport.centreColour;
import static com.wellevan.aronswallpaper.AppTestSupport.fragment;
import static com.wellevan.aronswallpaper.AppTestSupport.row;
import static com.wellevan.aronswallpaper.AppTestSupport.waitUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.wallpaper.ui.WallpaperFragment;

/**
 * Starts the app from its launcher activity, as the README's start command does: lets the loaders
 * and Glide finish, then writes the first screen to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WallpaperFragment wallpapers = fragment(activity, WallpaperFragment.class);
        // The adapter stays null until loading finishes, and getItemCount below would throw on it.
        waitUntil(() -> wallpapers.adapter != null);
        for (int i = 0; i < wallpapers.adapter.getItemCount(); i++) {
            ImageView thumbnail = row(wallpapers.wallList, i).findViewById(R.id.wallIV);
            // A centre colour of 0 is fully transparent, meaning Glide has not drawn the thumbnail
            // yet.
            waitUntil(() -> centreColour(thumbnail) != 0);
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view is already laid out at the size the @Config qualifiers give, so its width
        // and height are non-zero here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream throws; PNG is lossless, so the quality argument 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
