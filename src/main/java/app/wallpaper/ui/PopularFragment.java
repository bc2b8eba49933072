/*
 * Shows a shuffled selection of wallpapers in a three-column grid after a loading screen.
 * onCreateView binds the list, the scroll view and the loader layout, then starts a PopularLoader.
 * Its onPreExecute shows the loader layout. Its doInBackground prepares the database, reads every
 * wallpaper_table row, shuffles the rows and passes them to WallpaperUtils.pickRandomItems. Its
 * onPostExecute waits two seconds and then swaps the loader layout for the grid. When a launched
 * screen returns with codes 10 and 10, onActivityResult runs the load again.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.WallpaperItem;

import app.gallery.WallpaperFragmentAdapter;

import com.wellevan.aronswallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import wallpaper.WallpaperDatabaseHelper;
import wallpaper.WallpaperUtils;

public class PopularFragment extends Fragment {
    /**
     * The shuffled result of pickRandomItems; the grid shows this list, not wallpapers.
     */
    public ArrayList groupedWallpapers;
    public WallpaperFragmentAdapter adapter;
    public Cursor cursor;
    public WallpaperDatabaseHelper dbHelper;
    public RelativeLayout loaderLayout;
    public ScrollView scrollView;
    public RecyclerView wallList;
    /**
     * Every wallpaper_table row as a WallpaperItem, shuffled; this list is the input to
     * pickRandomItems.
     */
    public ArrayList wallpapers;

    public final class PopularLoader extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the loader is made: the fragment may be detached before
        // doInBackground runs, and getActivity() is null then.
        public final Context context = getActivity().getApplicationContext();

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The loader layout is shown and the grid hidden until the delayed task in
            // onPostExecute reverses both.
            PopularFragment.this.loaderLayout.setVisibility(View.VISIBLE);
            PopularFragment.this.scrollView.setVisibility(View.GONE);
        }

        @Override
        public final Void doInBackground(Void... tasks) {
            PopularFragment.this.dbHelper = new WallpaperDatabaseHelper(context);
            try {
                // Called before openExistingDatabase; an IOException from it ends the load.
                PopularFragment.this.dbHelper.copyDatabaseIfMissing();
            } catch (IOException unused) {
                // Error is unchecked, so it leaves doInBackground without a throws clause; the
                // IOException is not attached as its cause.
                throw new Error("Unable to create database");
            }
            try {
                PopularFragment.this.dbHelper.openExistingDatabase();
                WallpaperDatabaseHelper helper = PopularFragment.this.dbHelper;
                helper.db = helper.getReadableDatabase();
                Cursor query = helper.db.rawQuery("SELECT * FROM wallpaper_table", null);
                PopularFragment.this.cursor = query;
                PopularFragment.this.wallpapers = new ArrayList();
                // The local query is the same cursor as the cursor field, so the loop below walks
                // the same rows.
                if (query.moveToFirst()) {
                    do {
                        Cursor cursor = PopularFragment.this.cursor;
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String category = cursor.getString(cursor.getColumnIndex("category"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));
                        String favourite = cursor.getString(cursor.getColumnIndex("favourite"));
                        PopularFragment.this.wallpapers.add(new WallpaperItem(category, id, url, favourite));
                    } while (PopularFragment.this.cursor.moveToNext());
                }
                PopularFragment.this.cursor.close();
                PopularFragment.this.dbHelper.close();
                // The rows are shuffled before pickRandomItems and its result is shuffled again
                // afterwards, so the order of both the input and the output is random.
                Collections.shuffle(PopularFragment.this.wallpapers);
                PopularFragment.this.groupedWallpapers = WallpaperUtils.pickRandomItems(PopularFragment.this.wallpapers);
                Collections.shuffle(PopularFragment.this.groupedWallpapers);
                return null;
            } catch (SQLException e) {
                // An SQLException is rethrown unchanged on the background thread, so onPostExecute
                // is not reached.
                throw e;
            }
        }

        public PopularLoader() {
        }

        @Override
        public final void onPostExecute(Void r3) {
            super.onPostExecute(r3);
            // Show the list after a short loading delay
            new Handler().postDelayed(() -> {
                // The screen may be gone by now (left or turned within the delay): nothing to show then.
                if (PopularFragment.this.getActivity() == null)
                    return;
                PopularFragment.this.loaderLayout.setVisibility(View.GONE);
                PopularFragment.this.scrollView.setVisibility(View.VISIBLE);
                // A new adapter over groupedWallpapers is built on every load, so a reload shows
                // the new selection.
                PopularFragment.this.adapter = new WallpaperFragmentAdapter(PopularFragment.this.groupedWallpapers, PopularFragment.this);
                PopularFragment.this.wallList.setLayoutManager(new GridLayoutManager(PopularFragment.this.getActivity(), 3));
                PopularFragment.this.wallList.setItemAnimator(new DefaultItemAnimator());
                PopularFragment.this.wallList.setAdapter(PopularFragment.this.adapter);
            }, 2000L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10 && resultCode == 10) {
            // This assumes an earlier load has finished, since adapter is only set in the delayed
            // task.
            this.adapter.notifyDataSetChanged();
            // A new loader is needed because an AsyncTask instance executes only once; it shows
            // the loading screen again and rebuilds the selection.
            new PopularLoader().execute();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_popular, viewGroup, false);
        this.wallList = (RecyclerView) inflate.findViewById(R.id.wallList);
        this.scrollView = (ScrollView) inflate.findViewById(com.applovin.sdk.R.id.scrollView);
        this.loaderLayout = (RelativeLayout) inflate.findViewById(R.id.loaderLay);
        // Started only after all three views are bound, because onPreExecute uses two of them at
        // once.
        new PopularLoader().execute();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
