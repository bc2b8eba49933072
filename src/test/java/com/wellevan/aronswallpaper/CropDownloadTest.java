/*
 * Follows two user paths from end to end under Robolectric. One runs from a grid thumbnail through
 * the viewer into the crop screen and on to setting the wallpaper; the other runs from a file
 * written into the save directory through the downloads grid, sharing and deletion. Each screen is
 * built by hand from the intent the previous one sent, because Robolectric records activity starts
 * without running them. Native graphics mode lets pixel colours be compared against the bundled
 * images.
 */
package com.wellevan.aronswallpaper;

import static com.wellevan.aronswallpaper.AppTestSupport.assetColour;
import static com.wellevan.aronswallpaper.AppTestSupport.centreColour;
import static com.wellevan.aronswallpaper.AppTestSupport.fragment;
import static com.wellevan.aronswallpaper.AppTestSupport.openViewer;
import static com.wellevan.aronswallpaper.AppTestSupport.optionsDialog;
import static com.wellevan.aronswallpaper.AppTestSupport.row;
import static com.wellevan.aronswallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.wallpaper.ui.WallpaperFragment;
import wallpaper.WallpaperStorage;

/** The crop screen, the downloads screen and the ad calls on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropDownloadTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void cropScreenSetsTheCroppedImageThenTheAdToastsAndItClosesAndBackClosesIt() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        WallpaperFragment grid = fragment(launcher, WallpaperFragment.class);
        waitUntil(() -> grid.adapter != null);
        // The viewer opens on grid position 4, and its url is then expected as the crop screen's
        // "image_url" extra.
        menu_setwallpaper viewer = openViewer(launcher, grid, 4);
        String url = viewer.currentImage();
        viewer.findViewById(R.id.cropWall).performClick();
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra("image_url"));

        menu_croping crop = Robolectric.buildActivity(menu_croping.class, intent).setup().get();
        // The crop screen has prepared its interstitial by the end of setup.
        assertNotNull(crop.interstitialAd);
        waitUntil(() -> centreColour(crop.cropView) != 0);
        // The crop view must show the same picture as the asset behind the url, compared by centre
        // pixel.
        assertEquals(assetColour(url), centreColour(crop.cropView));
        crop.findViewById(R.id.cropWallpaper).performClick();
        // The options dialog appears, so the crop button took the Android N and later branch;
        // setBoth must write the cropped bitmap to both the system and the lock wallpaper.
        optionsDialog().findViewById(R.id.setBoth).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(assetColour(url), centreColour(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(assetColour(url), centreColour(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)));
        // The screen finishes only after later looper work, so the test polls isFinishing before
        // it reads the success toast.
        waitUntil(crop::isFinishing);
        assertEquals("Successfully Applied Wallpaper", ShadowToast.getTextOfLatestToast());

        // A second crop screen built from the same intent tests the back icon on its own, without
        // running the set flow first.
        menu_croping again = Robolectric.buildActivity(menu_croping.class, intent).setup().get();
        again.findViewById(R.id.backIV).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void downloadsScreenListsTheSavedFileSharesItAndDeletesItThroughTheViewer() throws Exception {
        // The save directory is emptied first, so the grid can show only the single file written
        // below.
        File dir = new File(WallpaperStorage.saveDirectory);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        File saved = new File(dir, "wall_9.png");
        // An 8 by 8 magenta PNG gives a known colour to look for in the thumbnail and in the
        // shared stream.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.openDownloads).performClick();
        menu_download downloads = Robolectric.buildActivity(menu_download.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The downloads grid has one row per file in the directory, so exactly one here.
        assertEquals(1, downloads.wallList.getAdapter().getItemCount());
        View row = row(downloads.wallList, 0);
        ImageView thumbnail = row.findViewById(R.id.wallIV);
        // The thumbnail is loaded from the file path, so its centre pixel turns magenta once Glide
        // has decoded it.
        waitUntil(() -> centreColour(thumbnail) == Color.MAGENTA);

        row.findViewById(R.id.shareIV).performClick();
        Intent chooser = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The file is shared as a content uri with read permission granted, and reading it back
        // through the resolver must give the same pixels.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = downloads.getContentResolver().openInputStream(shared)) {
            assertEquals(Color.MAGENTA, centreColour(BitmapFactory.decodeStream(in)));
        }

        thumbnail.performClick();
        Intent open = shadowOf(downloads).getNextStartedActivityForResult().intent;
        // Opened from the downloads screen, the viewer is asked to show its delete control and is
        // started for a result.
        assertEquals("yes", open.getStringExtra("isDelete"));
        menu_setwallpaper viewer = Robolectric.buildActivity(menu_setwallpaper.class, open).setup().get();
        View delete = viewer.findViewById(R.id.deleteWall);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
        // Robolectric does not deliver the result, so the viewer's result code of 10 is passed
        // back by hand, and the downloads screen rescans the now empty directory.
        shadowOf(downloads).receiveResult(open, shadowOf(viewer).getResultCode(), null);
        assertEquals(0, downloads.wallList.getAdapter().getItemCount());
    }
}
