/*
 * Drives the wallpaper viewer and the favourite toggle through Robolectric: tests that start from
 * the grid first call launch(), which fills the launcher and grid fields that the helpers below
 * read. The viewer is opened from a grid row, and the tests check the intent it receives, the
 * result it sends back, the set-wallpaper choices read through the wallpaper manager shadow, the
 * PNG download and the database rows behind the toggle. Glide is torn down after each test so its
 * shared state starts fresh.
 */
package com.wellevan.aronswallpaper;

import static com.wellevan.aronswallpaper.AppTestSupport.assetColour;
import static com.wellevan.aronswallpaper.AppTestSupport.centreColour;
import static com.wellevan.aronswallpaper.AppTestSupport.fragment;
import static com.wellevan.aronswallpaper.AppTestSupport.optionsDialog;
import static com.wellevan.aronswallpaper.AppTestSupport.row;
import static com.wellevan.aronswallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.gallery.PreviewPagerAdapter;
import app.wallpaper.ui.FavouriteFragment;
import app.wallpaper.ui.WallpaperFragment;
import model.WallpaperItem;
import wallpaper.WallpaperStorage;
import wallpaper.WallpaperUtils;

/** The favourite toggle, and the viewer opened from the wallpapers grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
    MainActivity launcher;
    WallpaperFragment grid;

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and leaving it in place would carry one test's
        // loads and caches into the next.
        Glide.tearDown();
    }

    void launch() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = fragment(launcher, WallpaperFragment.class);
        // The grid builds its adapter only after the wallpaper list has loaded, and the rows and
        // items used later depend on it.
        waitUntil(() -> grid.adapter != null);
    }

    WallpaperItem item(int position) {
        // The list is cast per element because the grid keeps its entries untyped.
        return (WallpaperItem) grid.wallpapers.get(position);
    }

    /**
     * Needs launch() to have run, since it passes the launcher and grid fields on.
     */
    menu_setwallpaper openViewer(int position) {
        return AppTestSupport.openViewer(launcher, grid, position);
    }

    static Bitmap wallpaper(int which) {
        // Reads the bitmap the shadow stored for one screen flag; the tests assert null for a
        // screen that has not been set.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    static Bitmap solid(int colour) {
        // eraseColor fills all 16 pixels, so centreColour on the result returns exactly the given
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void tapOpensTheViewerAtThatPositionOnlyOnlineAndItsCloseReloadsTheGrid() {
        launch();
        ConnectivityManager network = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline, so the tap only shows a
        // toast and starts nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        row(grid.wallList, 2).findViewById(R.id.wallIV).performClick();
        assertEquals("No Internet Connections!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        // The saved network info is put back so the next open succeeds.
        shadowOf(network).setActiveNetworkInfo(online);

        menu_setwallpaper viewer = openViewer(2);
        Intent intent = viewer.getIntent();
        // All 6 grid items are passed, and the position selects which one the pager shows first.
        assertEquals(6, intent.getParcelableArrayListExtra("wallpapers").size());
        assertEquals("no", intent.getStringExtra("isDelete"));
        assertEquals(View.GONE, viewer.findViewById(R.id.deleteWall).getVisibility());
        assertTrue(viewer.wallpaperPager.getAdapter() instanceof PreviewPagerAdapter);
        assertEquals(2, viewer.wallpaperPager.getCurrentItem());
        assertEquals(item(2).image, viewer.currentImage());
        // Reads the first page the pager has attached and waits for its image to finish loading.
        ImageView page = viewer.wallpaperPager.getChildAt(0).findViewById(R.id.imageView);
        waitUntil(() -> centreColour(page) != 0);

        viewer.finish();
        // Finishing the viewer returns result code 10; passing that code back to the launcher
        // makes the grid show its loader and rebuild its adapter.
        assertEquals(10, shadowOf(viewer).getResultCode());
        // The old adapter is kept so the wait can see when a new one replaces it.
        Object before = grid.adapter;
        shadowOf(launcher).receiveResult(intent, shadowOf(viewer).getResultCode(), null);
        assertEquals(View.VISIBLE, grid.loaderLayout.getVisibility());
        waitUntil(() -> grid.adapter != before);
        assertEquals(6, grid.adapter.getItemCount());
    }

    @Test
    public void favouritesAndCategoryGridsOpenTheViewerAtTheTappedWallpaper() {
        MainActivity activity = BrowseTest.launchOnTab(3);
        // The favourites fragment is attached after the tab switch, so the wait checks both that
        // it exists and that its adapter is set.
        waitUntil(() -> fragment(activity, FavouriteFragment.class) != null && fragment(activity, FavouriteFragment.class).adapter != null);
        row(fragment(activity, FavouriteFragment.class).favouriteList, 1).findViewById(R.id.wallIV).performClick();
        // Favourites opens the viewer for a result, while the category screen below uses a plain
        // start, so each is read with its own shadow getter.
        Intent fromFavourites = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(menu_setwallpaper.class.getName(), fromFavourites.getComponent().getClassName());
        assertEquals(1, fromFavourites.getIntExtra("position", -1));
        assertEquals(2, fromFavourites.getParcelableArrayListExtra("wallpapers").size());

        menu_daftarkategori category = Robolectric.buildActivity(menu_daftarkategori.class, new Intent().putExtra("folder", "City")).setup().get();
        waitUntil(() -> category.adapter != null);
        row(category.wallRecycler, 2).performClick();
        Intent fromCategory = shadowOf(category).getNextStartedActivity();
        assertEquals(menu_setwallpaper.class.getName(), fromCategory.getComponent().getClassName());
        assertEquals(2, fromCategory.getIntExtra("position", -1));
        assertEquals("no", fromCategory.getStringExtra("isDelete"));
    }

    @Test
    public void setControlLoadsThePageAndTheHomeOptionSetsTheHomeScreenOnlyAndAFailedLoadSaysSo() {
        launch();
        menu_setwallpaper viewer = openViewer(1);
        // The set control shows the options dialog; the progress view is captured before the home
        // option is clicked because that click closes the dialog.
        viewer.findViewById(R.id.setWall).performClick();
        AlertDialog options = optionsDialog();
        View progress = options.findViewById(R.id.lyt_progress);
        options.findViewById(R.id.setHomeWall).performClick();
        assertFalse(options.isShowing());
        // Only the home screen (FLAG_SYSTEM) gets the page's image; the lock screen stays unset.
        assertEquals(assetColour(item(1).image), centreColour(wallpaper(WallpaperManager.FLAG_SYSTEM)));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        waitUntil(() -> progress.getVisibility() == View.GONE);

        // An image that can't be loaded closes the loading dialog and tells the user.
        ArrayList<WallpaperItem> missing = new ArrayList<>();
        // The asset path does not resolve, so loading fails and the failure branch runs.
        missing.add(new WallpaperItem("Nature", 9, "file:///android_asset/wallpapers/missing.png", "no"));
        menu_setwallpaper broken = Robolectric.buildActivity(menu_setwallpaper.class, new Intent().putParcelableArrayListExtra("wallpapers", missing)).setup().get();
        broken.findViewById(R.id.setWall).performClick();
        // The latest alert dialog at this point is the loading dialog that the set control opened.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !loading.isShowing());
        assertEquals("Wallpaper not set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockBothAndThePreNougatDialogSetTheirScreens() {
        launch();
        menu_setwallpaper viewer = openViewer(0);
        // Calling the dialog directly with a solid bitmap skips loading a page, so the exact
        // colour on each screen is known in advance.
        WallpaperUtils.showSetOptionsDialog(viewer, solid(Color.RED));
        optionsDialog().findViewById(R.id.setLockWall).performClick();
        assertEquals(Color.RED, centreColour(wallpaper(WallpaperManager.FLAG_LOCK)));
        // The home screen has not been set yet in this test, so lock-only must leave it null.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));

        WallpaperUtils.showSetOptionsDialog(viewer, solid(Color.BLUE));
        optionsDialog().findViewById(R.id.setBoth).performClick();
        assertEquals(Color.BLUE, centreColour(wallpaper(WallpaperManager.FLAG_LOCK)));
        assertEquals(Color.BLUE, centreColour(wallpaper(WallpaperManager.FLAG_SYSTEM)));

        // The pre-Nougat path confirms first, then sets both screens asynchronously, so the test
        // waits for the system screen before checking the lock screen.
        WallpaperUtils.showSetWallpaperDialog(viewer, solid(Color.GREEN));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> centreColour(wallpaper(WallpaperManager.FLAG_SYSTEM)) == Color.GREEN);
        assertEquals(Color.GREEN, centreColour(wallpaper(WallpaperManager.FLAG_LOCK)));
        // The latest dialog is a separate progress dialog, not the confirmation, and it closes
        // once setting finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(confirm, progress);
        waitUntil(() -> !progress.isShowing());
    }

    @Test
    public void downloadWritesThePageAsPngUnderItsUrlNameAndSaysWhenItCannot() {
        launch();
        menu_setwallpaper viewer = openViewer(3);
        String url = item(3).image;
        // The file is named after the last URL segment: for a URL ending in "/wallpapers/a.jpg",
        // lastIndexOf('/') + 1 points just past the slash and gives "a.jpg".
        File saved = new File(WallpaperStorage.saveDirectory, url.substring(url.lastIndexOf('/') + 1));
        // Deleting first makes exists() below prove that this download wrote the file.
        saved.delete();
        viewer.findViewById(R.id.downloadWall).performClick();
        waitUntil(() -> saved.exists() && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The alertLay view marks the latest alert dialog as the download dialog rather than some
        // other dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alertLay) != null);
        assertEquals(assetColour(url), centreColour(BitmapFactory.decodeFile(saved.getPath())));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // A file where the folder should be makes the write fail: the user is told, nothing is scanned.
        String directory = WallpaperStorage.saveDirectory;
        // Pointing the save folder at a regular file makes creating the folder or the output file
        // fail.
        WallpaperStorage.saveDirectory = saved.getPath();
        try {
            viewer.findViewById(R.id.downloadWall).performClick();
            waitUntil(() -> "Wallpaper not saved".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // The count stays at 1 because only the first, successful download reached the media
            // scanner.
            assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        } finally {
            // Restores the static field so later tests save to the real folder.
            WallpaperStorage.saveDirectory = directory;
        }
    }

    @Test
    public void favouriteToggleAsksForStorageFirstThenFlipsTheRowBothWays() {
        launch();
        // Picks the first wallpaper not yet marked as a favourite; get() throws if every item is
        // already a favourite.
        int position = grid.wallpapers.indexOf(grid.wallpapers.stream().filter(w -> ((WallpaperItem) w).favourite.equals("no")).findFirst().get());
        int id = item(position).id;
        ImageView icon = row(grid.wallList, position).findViewById(R.id.downloadIV);
        icon.performClick();
        // Without storage permission the click only asks for PERMISSIONS, and the database row
        // stays unchanged.
        assertArrayEquals(WallpaperUtils.PERMISSIONS, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, BrowseTest.countRows("id=" + id + " AND favourite='yes'"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WallpaperUtils.PERMISSIONS);
        // With permissions granted, the same click now writes favourite='yes' for this id.
        icon.performClick();
        assertEquals(1, BrowseTest.countRows("id=" + id + " AND favourite='yes'"));
        // The row is looked up again so the check reads the view currently bound at that position.
        ImageView shown = row(grid.wallList, position).findViewById(R.id.downloadIV);
        assertEquals(BrowseTest.PRESSED, centreColour(shown));
        shown.performClick();
        // A second click flips the same row back to 'no'.
        assertEquals(1, BrowseTest.countRows("id=" + id + " AND favourite='no'"));
    }
}
