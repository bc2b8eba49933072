/*
 * Loads every wallpaper, shuffles the list and shows it in a three-column grid after a loading
 * screen. onCreateView binds the views and starts a WallpaperLoader, and its onPreExecute shows
 * the loader layout. Its doInBackground reads wallpaper_table into the shared fields and also
 * fills groupedWallpapers through WallpaperUtils.pickRandomItems. Its onPostExecute posts a
 * DelayedShowRunnable two seconds later, which builds the grid from wallpapers. When a launched
 * screen returns with codes 10 and 10, onActivityResult reloads.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import model.WallpaperItem;

import com.wellevan.aronswallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import wallpaper.WallpaperDatabaseHelper;
import wallpaper.WallpaperUtils;

public class WallpaperFragment extends Fragment {
    public ArrayList groupedWallpapers;
    public Cursor cursor;
    public WallpaperDatabaseHelper dbHelper;
    public RelativeLayout loaderLayout;
    public ScrollView scrollView;
    public RecyclerView wallList;
    /**
     * Every wallpaper_table row as a WallpaperItem, shuffled; DelayedShowRunnable builds the grid
     * from this list.
     */
    public ArrayList wallpapers;
    /**
     * Set by DelayedShowRunnable; null until the first delayed show has run.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Loads on a background thread and leaves the final show step to DelayedShowRunnable, which
     * reaches this fragment's fields through the fragment field.
     */
    public final class WallpaperLoader extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the loader is made: the fragment may be detached before
        // doInBackground runs, and getActivity() is null then.
        public final Context context = getActivity().getApplicationContext();

        // Owning fragment, read by DelayedShowRunnable
        public final WallpaperFragment fragment = WallpaperFragment.this;

        @Override
        public final Void doInBackground(Void... tasks) {
            WallpaperFragment.this.dbHelper = new WallpaperDatabaseHelper(context);
            try {
                // Called before openExistingDatabase; an IOException from it ends the load.
                WallpaperFragment.this.dbHelper.copyDatabaseIfMissing();
            } catch (IOException unused) {
                // Error is unchecked, so it leaves doInBackground without a throws clause; the
                // IOException is not attached as its cause.
                throw new Error("Unable to create database");
            }
            try {
                WallpaperFragment.this.dbHelper.openExistingDatabase();
                WallpaperDatabaseHelper helper = WallpaperFragment.this.dbHelper;
                helper.db = helper.getReadableDatabase();
                WallpaperFragment.this.cursor = helper.db.rawQuery("SELECT * FROM wallpaper_table", null);
                WallpaperFragment.this.wallpapers = new ArrayList();
                if (WallpaperFragment.this.cursor.moveToFirst()) {
                    do {
                        Cursor cursor = WallpaperFragment.this.cursor;
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String category = cursor.getString(cursor.getColumnIndex("category"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));
                        String favourite = cursor.getString(cursor.getColumnIndex("favourite"));
                        WallpaperFragment.this.wallpapers.add(new WallpaperItem(category, id, url, favourite));
                    } while (WallpaperFragment.this.cursor.moveToNext());
                }
                WallpaperFragment.this.cursor.close();
                WallpaperFragment.this.dbHelper.close();
                // The rows are shuffled before pickRandomItems and its result is shuffled again
                // afterwards.
                Collections.shuffle(WallpaperFragment.this.wallpapers);
                WallpaperFragment.this.groupedWallpapers = WallpaperUtils.pickRandomItems(WallpaperFragment.this.wallpapers);
                Collections.shuffle(WallpaperFragment.this.groupedWallpapers);
                return null;
            } catch (SQLException e) {
                // An SQLException is rethrown unchanged on the background thread, so onPostExecute
                // is not reached.
                throw e;
            }
        }

        @Override
        public final void onPostExecute(Void r3) {
            super.onPostExecute(r3);
            // The Handler is created on the main thread, so the runnable runs there 2000 ms later;
            // it receives this loader to reach the fragment.
            new Handler().postDelayed(new DelayedShowRunnable(this), 2000L);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The loader layout is shown and the grid hidden until DelayedShowRunnable reverses
            // both.
            WallpaperFragment.this.loaderLayout.setVisibility(View.VISIBLE);
            WallpaperFragment.this.scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10 && resultCode == 10) {
            // This assumes a delayed show has already run, since adapter is only set there.
            adapter.notifyDataSetChanged();
            // A new loader is needed because an AsyncTask instance executes only once.
            new WallpaperLoader().execute();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_wallpaper, viewGroup, false);
        this.wallList = (RecyclerView) inflate.findViewById(R.id.wallList);
        this.scrollView = (ScrollView) inflate.findViewById(com.applovin.sdk.R.id.scrollView);
        this.loaderLayout = (RelativeLayout) inflate.findViewById(R.id.loaderLay);
        // Started only after all three views are bound, because onPreExecute uses two of them at
        // once.
        new WallpaperLoader().execute();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
