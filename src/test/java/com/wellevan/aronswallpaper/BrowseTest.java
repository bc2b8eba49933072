/*
 * Drives the launcher and the category screen under Robolectric against the app's bundled
 * database, checking what each tab lists and how it reacts to taps. Each test builds fresh
 * activities, waits on the fields the fragments set once loading finishes, and reads thumbnail and
 * icon colours from decoded bitmaps, which needs native graphics. Glide is torn down after each
 * test so that no image requests or caches carry into the next one. The expected counts of 6
 * wallpapers, 2 categories, 3 per category and 2 favourites describe the shipped data.
 */
package com.wellevan.aronswallpaper;

import static com.wellevan.aronswallpaper.AppTestSupport.centreColour;
import static com.wellevan.aronswallpaper.AppTestSupport.fragment;
import static com.wellevan.aronswallpaper.AppTestSupport.row;
import static com.wellevan.aronswallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.gallery.FolderAdapter;
import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.FavouriteFragment;
import app.wallpaper.ui.PopularFragment;
import app.wallpaper.ui.WallpaperFragment;
import model.WallpaperItem;
import wallpaper.WallpaperUtils;

/** The launcher, its four tabs and the category screen, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
    /**
     * Centre colour of the favourite icon on a row marked "yes"; UNPRESSED is the colour expected
     * on every other row.
     */
    static final int PRESSED = Color.rgb(229, 57, 53);
    static final int UNPRESSED = Color.rgb(189, 189, 189);

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Setting the pager item after setup makes the requested tab's fragment current, and tests
     * then find it through the fragment manager.
     */
    static MainActivity launchOnTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        return activity;
    }

    static int countRows(String where) {
        // Opens the copied database read-only and closes it in finally, so assertions see what the
        // app committed without holding a writable handle; the where clause is pasted into the SQL
        // as given.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("database.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT * FROM wallpaper_table WHERE " + where, null)) {
            return cursor.getCount();
        } finally {
            db.close();
        }
    }

    @Test
    public void launcherCopiesTheDatabaseAndShowsEveryWallpaperWithItsFavouriteIcon() {
        MainActivity activity = launchOnTab(0);
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        WallpaperFragment wallpapers = fragment(activity, WallpaperFragment.class);
        // The loader is still visible right after setup, before the paused looper has let the load
        // finish.
        assertEquals(View.VISIBLE, wallpapers.loaderLayout.getVisibility());
        waitUntil(() -> wallpapers.adapter != null);
        // By the time the adapter exists, the launcher has copied the database into the app's
        // database path.
        assertTrue(activity.getDatabasePath("database.db").exists());
        assertEquals(View.GONE, wallpapers.loaderLayout.getVisibility());
        assertEquals(6, wallpapers.adapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            WallpaperItem item = (WallpaperItem) wallpapers.wallpapers.get(i);
            View row = row(wallpapers.wallList, i);
            ImageView thumbnail = row.findViewById(R.id.wallIV);
            // Waiting for a non-zero centre pixel lets Glide finish the thumbnail before the icon
            // is read; 0 means no bitmap yet.
            waitUntil(() -> centreColour(thumbnail) != 0);
            int icon = centreColour((ImageView) row.findViewById(R.id.downloadIV));
            // Each row's icon colour must follow its own item's favourite flag, so rows bound to
            // the wrong items fail here.
            assertEquals(item.favourite.equals("yes") ? PRESSED : UNPRESSED, icon);
        }

        activity.findViewById(R.id.openDownloads).performClick();
        assertEquals(menu_download.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popularShowsOneToSixDistinctWallpapers() {
        MainActivity activity = launchOnTab(1);
        PopularFragment popular = fragment(activity, PopularFragment.class);
        waitUntil(() -> popular.adapter != null);
        int shown = popular.adapter.getItemCount();
        // Popular picks at random, so only the bounds are fixed: at least one and at most the six
        // wallpapers in the data.
        assertTrue(shown >= 1 && shown <= 6);
        HashSet<Integer> ids = new HashSet<>();
        for (Object item : popular.groupedWallpapers) {
            ids.add(((WallpaperItem) item).id);
        }
        // Equal sizes mean that no wallpaper id repeats among the shown items.
        assertEquals(shown, ids.size());
    }

    @Test
    public void pickRandomItemsKeepsOnlyDistinctPicks() {
        List<WallpaperItem> one = new ArrayList<>();
        one.add(new WallpaperItem("Nature", 1, "a", "no"));
        // A single item must come back as a list equal to the input.
        assertEquals(one, WallpaperUtils.pickRandomItems(one));
        List<WallpaperItem> two = new ArrayList<>(one);
        two.add(new WallpaperItem("Nature", 2, "b", "no"));
        // Twenty runs over two items give the random picks room to repeat; each result must hold
        // no duplicates and only input items.
        for (int i = 0; i < 20; i++) {
            ArrayList picked = WallpaperUtils.pickRandomItems(two);
            assertEquals(picked.size(), new HashSet<>(picked).size());
            assertTrue(two.containsAll(picked));
        }
    }

    @Test
    public void categoryTapOpensThatCategorysWallpapersAndBackClosesIt() {
        MainActivity activity = launchOnTab(2);
        waitUntil(() -> fragment(activity, CategoryFragment.class) != null && fragment(activity, CategoryFragment.class).adapter != null);
        FolderAdapter folders = (FolderAdapter) fragment(activity, CategoryFragment.class).adapter;
        // The shipped data holds two categories, and the first folder's caption must show the name
        // of the adapter's first item.
        assertEquals(2, folders.getItemCount());
        View folder = row(fragment(activity, CategoryFragment.class).categoryList, 0);
        String name = folders.items.get(0).name;
        assertEquals(name, ((TextView) folder.findViewById(R.id.categoryTxt)).getText().toString());
        ImageView image = folder.findViewById(R.id.categoryIV);
        waitUntil(() -> centreColour(image) != 0);

        image.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap passes the category name as the "folder" extra, which the category screen shows
        // as its title and uses to choose its wallpapers.
        assertEquals(name, intent.getStringExtra("folder"));
        menu_daftarkategori category = Robolectric.buildActivity(menu_daftarkategori.class, intent).setup().get();
        assertEquals(name, ((TextView) category.findViewById(R.id.topTxt)).getText().toString());
        waitUntil(() -> category.adapter != null);
        assertEquals(View.VISIBLE, category.wallRecycler.getVisibility());
        // Three wallpapers belong to the first category, and every listed item must carry that
        // category.
        assertEquals(3, category.adapter.getItemCount());
        for (Object item : category.wallpapers) {
            assertEquals(name, ((WallpaperItem) item).category);
        }
        category.findViewById(R.id.backIV).performClick();
        // The back icon finishes the screen, which Robolectric reports through isFinishing.
        assertTrue(category.isFinishing());
    }

    @Test
    public void tabsLoadAndNothingFailsWhenTheScreenIsLeftWhileTheyLoad() {
        List<Runnable> queued = new ArrayList<>();
        // Async tasks are queued instead of run, so they execute only after the activity has been
        // destroyed.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        CategoryFragment categories = fragment(controller.get(), CategoryFragment.class);
        FavouriteFragment favourites = fragment(controller.get(), FavouriteFragment.class);
        controller.pause().stop().destroy();
        // Running the queued loads after destroy shows that their completion copes with a dead
        // screen; three seconds of looper time also let delayed posts run.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The fragments still hold the loaded lists: two categories and two favourites.
        assertEquals(2, categories.categories.size());
        assertEquals(2, favourites.favourites.size());
    }

    @Test
    public void offlineCategoryTapShowsTheToastAndOpensNothing() {
        MainActivity activity = launchOnTab(2);
        waitUntil(() -> fragment(activity, CategoryFragment.class) != null && fragment(activity, CategoryFragment.class).adapter != null);
        View folder = row(fragment(activity, CategoryFragment.class).categoryList, 0);
        // Clearing the active network makes the app see no connection at tap time, after the list
        // has already loaded.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        folder.findViewById(R.id.categoryIV).performClick();
        assertEquals("No Internet Connections!!!", ShadowToast.getTextOfLatestToast());
        // Offline, the toast is the only effect, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouritesListTheMarkedRowsAndTheIconRemovesThemUntilTheListIsEmpty() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WallpaperUtils.PERMISSIONS);
        MainActivity activity = launchOnTab(3);
        waitUntil(() -> fragment(activity, FavouriteFragment.class) != null && fragment(activity, FavouriteFragment.class).adapter != null);
        FavouriteFragment favourites = fragment(activity, FavouriteFragment.class);
        // With two favourites in the data, the empty-state view stays hidden.
        assertEquals(View.GONE, favourites.emptyStatus.getVisibility());
        assertEquals(2, favourites.adapter.getItemCount());
        // Tapping the icon on the first row unmarks it: the list shrinks at once, and a separate
        // read-only connection already sees the changed row.
        row(favourites.favouriteList, 0).findViewById(R.id.downloadIV).performClick();
        assertEquals(1, favourites.adapter.getItemCount());
        assertEquals(1, countRows("favourite='yes'"));
        row(favourites.favouriteList, 0).findViewById(R.id.downloadIV).performClick();
        // The second tap hits the other favourite, which has moved up to position 0, and leaves no
        // marked rows.
        assertEquals(0, countRows("favourite='yes'"));

        // A new start keeps the changed database and shows the empty state.
        MainActivity again = launchOnTab(3);
        // The new launch reads the changed database, so the favourites list is empty and the
        // empty-state view shows.
        waitUntil(() -> fragment(again, FavouriteFragment.class) != null && fragment(again, FavouriteFragment.class).adapter != null);
        assertEquals(View.VISIBLE, fragment(again, FavouriteFragment.class).emptyStatus.getVisibility());
    }
}
