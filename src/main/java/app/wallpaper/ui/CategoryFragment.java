/*
 * Shows the wallpaper categories as a two-column staggered grid. onCreateView finds the
 * RecyclerView and starts a CategoryLoader. On a background thread the loader reads every row of
 * wallpaper_categories, counts the matching wallpaper_table rows for each one and fills the
 * categories list. Back on the main thread, onPostExecute gives each item a random height and
 * attaches the layout manager, FolderAdapter, spacing decoration and layout listener. The
 * fragment's public fields carry the state between the two threads, so categoryList must be set
 * before the loader runs.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import model.CategoryItem;

import app.gallery.FolderAdapter;
import app.gallery.SpacingDecoration;

import com.wellevan.aronswallpaper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import wallpaper.WallpaperDatabaseHelper;

public class CategoryFragment extends Fragment {
    public RecyclerView.Adapter adapter;
    public ArrayList<CategoryItem> categories;
    public RecyclerView categoryList;
    /**
     * One random height per category; null until the loader's onPostExecute fills it.
     */
    public int[] columnHeights = null;
    /**
     * Cursor over wallpaper_categories, used only during the loader's background pass and closed
     * at its end.
     */
    public Cursor cursor;
    public WallpaperDatabaseHelper dbHelper;
    public RecyclerView.LayoutManager layoutManager;
    public Random random = new Random();

    /**
     * Loads the categories off the main thread and binds them on it; a new instance is needed for
     * each load, since an AsyncTask instance can execute only once.
     */
    public final class CategoryLoader extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread when the loader is made: the fragment may be detached before
        // doInBackground runs, and getActivity() is null then.
        public final Context context = getActivity().getApplicationContext();

        /**
         * Constant 0, read by GlobalLayoutListener.
         */
        public static final int DEFAULT_INDEX = 0;

        public CategoryLoader() {
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void... voidArr) {
            // A new helper is made for each load, stored on the fragment and closed before this
            // method returns.
            CategoryFragment.this.dbHelper = new WallpaperDatabaseHelper(context);
            try {
                CategoryFragment.this.dbHelper.openExistingDatabase();
                WallpaperDatabaseHelper helper = CategoryFragment.this.dbHelper;
                // The readable database is kept in helper.db so the outer query below can use it.
                helper.db = helper.getReadableDatabase();
                CategoryFragment.this.cursor = helper.db.rawQuery("SELECT * FROM wallpaper_categories", null);
                CategoryFragment.this.categories = new ArrayList<>();
                // moveToFirst is false for an empty table, which skips the loop and leaves
                // categories empty, so the grid shows no items.
                if (CategoryFragment.this.cursor.moveToFirst()) {
                    do {
                        Cursor cursor = CategoryFragment.this.cursor;
                        String categoryName = cursor.getString(cursor.getColumnIndex("category"));
                        // Count the wallpapers in this category
                        Cursor countCursor = CategoryFragment.this.dbHelper.getReadableDatabase().rawQuery(
                                "SELECT * FROM wallpaper_table WHERE category=?",
                                new String[]{String.valueOf(categoryName)});
                        // The row count of the filtered query is the wallpaper count; for example,
                        // 12 wallpaper_table rows with this category give 12.
                        int count = countCursor.getCount();
                        countCursor.close();
                        // The count is stored as text through String.valueOf, for example "12".
                        CategoryFragment.this.categories.add(new CategoryItem(categoryName, cursor.getString(cursor.getColumnIndex("category_img")), String.valueOf(count)));
                        // The list is reshuffled after every add, so the final order of the
                        // categories is random.
                        Collections.shuffle(CategoryFragment.this.categories);
                    } while (CategoryFragment.this.cursor.moveToNext());
                }
                // The outer cursor and the helper are both closed here, so nothing stays open
                // after a successful load.
                CategoryFragment.this.cursor.close();
                CategoryFragment.this.dbHelper.close();
                return null;
            } catch (SQLException e) {
                // An SQLException is rethrown unchanged on the background thread, so onPostExecute
                // is not reached.
                throw e;
            }
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void r4) {
            // The array length equals categories.size(), giving one height per category; with no
            // categories the array is empty and the loop below does nothing.
            CategoryFragment.this.columnHeights = new int[CategoryFragment.this.categories.size()];
            // Random item heights from 400 to 799 for the staggered grid
            for (int i = 0; i < CategoryFragment.this.columnHeights.length; i++) {
                CategoryFragment.this.columnHeights[i] = CategoryFragment.this.random.nextInt(400) + 400;
            }
            // Two columns scrolling vertically; the staggered layout lets the varied heights form
            // an uneven grid.
            CategoryFragment.this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            CategoryFragment.this.categoryList.setLayoutManager(CategoryFragment.this.layoutManager);
            CategoryFragment.this.adapter = new FolderAdapter(CategoryFragment.this.categories, CategoryFragment.this.getActivity(), CategoryFragment.this.columnHeights);
            CategoryFragment.this.categoryList.setAdapter(CategoryFragment.this.adapter);
            CategoryFragment.this.categoryList.addItemDecoration(new SpacingDecoration());
            CategoryFragment.this.categoryList.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
            super.onPostExecute(r4);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_category, container, false);
        this.categoryList = (RecyclerView) view.findViewById(R.id.categoryList);
        // Started only after categoryList is assigned, because onPostExecute uses it.
        new CategoryLoader().execute();
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
    }
}
