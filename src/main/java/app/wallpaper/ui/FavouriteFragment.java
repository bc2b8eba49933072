/*
 * Shows the wallpapers marked as favourites in a three-column grid, with an empty-state layout
 * when there are none. onCreateView binds emptyStatus and favouriteList and starts a
 * FavouriteLoader. On a background thread the loader reads the wallpaper_table rows whose
 * favourite column is 'yes' into favourites. On the main thread it toggles the empty layout and
 * attaches a FavoritesFragmentAdapter. When a launched screen returns with request and result
 * codes both 10, onActivityResult runs a fresh loader so that the grid follows changed favourites.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.WallpaperItem;

import app.gallery.FavoritesFragmentAdapter;

import com.wellevan.aronswallpaper.R;

import java.util.ArrayList;

import wallpaper.WallpaperDatabaseHelper;

public class FavouriteFragment extends Fragment {
    public FavoritesFragmentAdapter adapter;
    public Cursor cursor;
    public LinearLayout emptyStatus;
    /**
     * Replaced by a new list on each load; null until the first background pass assigns it.
     */
    public ArrayList<WallpaperItem> favourites;
    public RecyclerView favouriteList;
    /**
     * Null until a loader runs; each load replaces it with a new helper.
     */
    public WallpaperDatabaseHelper dbHelper = null;

    public final class FavouriteLoader extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the loader is made: the fragment may be detached before
        // doInBackground runs, and getActivity() is null then.
        public final Context context = getActivity().getApplicationContext();

        public FavouriteLoader() {
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void... voidArr) {
            FavouriteFragment.this.dbHelper = new WallpaperDatabaseHelper(context);
            try {
                FavouriteFragment.this.dbHelper.openExistingDatabase();
                WallpaperDatabaseHelper helper = FavouriteFragment.this.dbHelper;
                helper.db = helper.getReadableDatabase();
                // Only rows whose favourite text equals 'yes' are read; any other value, including
                // NULL, is left out.
                FavouriteFragment.this.cursor = helper.db.rawQuery("SELECT * FROM wallpaper_table WHERE favourite='yes'", null);
                FavouriteFragment.this.favourites = new ArrayList<>();
                if (FavouriteFragment.this.cursor.moveToFirst()) {
                    do {
                        Cursor cursor = FavouriteFragment.this.cursor;
                        // Column indexes are looked up by name for every row; the item takes
                        // category, id, url and favourite, in that order.
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String category = cursor.getString(cursor.getColumnIndex("category"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));
                        String favourite = cursor.getString(cursor.getColumnIndex("favourite"));
                        FavouriteFragment.this.favourites.add(new WallpaperItem(category, id, url, favourite));
                    } while (FavouriteFragment.this.cursor.moveToNext());
                }
                // The cursor and the helper are closed before returning, so nothing stays open
                // after the load.
                FavouriteFragment.this.cursor.close();
                FavouriteFragment.this.dbHelper.close();
                return null;
            } catch (SQLException e) {
                // An SQLException is rethrown unchanged on the background thread, so onPostExecute
                // is not reached.
                throw e;
            }
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void r3) {
            super.onPostExecute(r3);
            // The empty layout shows when the list is null or has no rows.
            if (FavouriteFragment.this.favourites == null || FavouriteFragment.this.favourites.size() == 0) {
                FavouriteFragment.this.emptyStatus.setVisibility(View.VISIBLE);
            } else {
                FavouriteFragment.this.emptyStatus.setVisibility(View.GONE);
            }
            try {
                // A new adapter is built even for an empty list, so a reload that finds no
                // favourites also clears the earlier items from the grid.
                FavouriteFragment.this.adapter = new FavoritesFragmentAdapter(FavouriteFragment.this.favourites, FavouriteFragment.this);
                FavouriteFragment.this.favouriteList.setLayoutManager(new GridLayoutManager(FavouriteFragment.this.getActivity(), 3));
                FavouriteFragment.this.favouriteList.setItemAnimator(new DefaultItemAnimator());
                FavouriteFragment.this.favouriteList.setAdapter(FavouriteFragment.this.adapter);
            } catch (Exception e) {
                // Any exception while binding the grid is printed and swallowed, and the
                // empty-state choice made above stays in place.
                e.printStackTrace();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_favourite, container, false);
        this.emptyStatus = (LinearLayout) view.findViewById(R.id.emptyStatus);
        this.favouriteList = (RecyclerView) view.findViewById(R.id.favouriteList);
        // Started only after both views are bound, because onPostExecute uses them.
        new FavouriteLoader().execute();
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the pair 10 and 10 triggers a reload; every other result is ignored.
        if (requestCode == 10 && resultCode == 10) {
            // This assumes an earlier load has finished, since adapter is only set in
            // onPostExecute.
            this.adapter.notifyDataSetChanged();
            // A new loader is needed because an AsyncTask instance executes only once; it replaces
            // both favourites and the adapter.
            new FavouriteLoader().execute();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
    }
}
