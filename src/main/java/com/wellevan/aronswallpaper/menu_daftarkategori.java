/*
 * Lists the wallpapers of one category, named by the intent's "folder" extra. That name serves
 * both as the screen title and as the query filter. LoadWallpapersTask shows the loader, reads the
 * matching rows of wallpaper_table into WallpaperItem objects on a worker thread, and shuffles
 * them. It then posts DelayedStartRunnable two seconds later. The query results are kept in
 * activity fields written on the worker thread and read after onPostExecute on the main thread.
 */
package com.wellevan.aronswallpaper;

import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.WallpaperItem;

import wallpaper.WallpaperDatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.DelayedStartRunnable;

import app.gallery.CategoryAdapter;

public class menu_daftarkategori extends AppCompatActivity {
    public CategoryAdapter adapter;
    public String category;
    public Cursor cursor;
    public WallpaperDatabaseHelper dbHelper;
    public RelativeLayout loaderLayout;
    public RecyclerView wallRecycler;
    /**
     * Raw list of WallpaperItem objects. It is replaced by a new list on every run of the task and
     * shuffled before use.
     */
    public ArrayList wallpapers;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cat_list);
        Bundle extras = getIntent().getExtras();
        this.category = extras.getString("folder");
        this.wallRecycler = (RecyclerView) findViewById(R.id.wallList);
        this.loaderLayout = (RelativeLayout) findViewById(R.id.loaderLay);
        ((TextView) findViewById(R.id.topTxt)).setText(this.category);
        findViewById(R.id.backIV).setOnClickListener(new callbacks.CategoryBackClickListener(this));
        // The task starts from each onCreate, so a recreated activity runs the query again.
        new LoadWallpapersTask().execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * AsyncTask runs onPreExecute on the main thread, doInBackground on a worker thread, and then
     * onPostExecute back on the main thread.
     */
    public final class LoadWallpapersTask extends AsyncTask<Void, Void, Void> {
        // Owning activity, read by DelayedStartRunnable
        public final menu_daftarkategori activity = menu_daftarkategori.this;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shows the loader and hides the list while the query runs.
            menu_daftarkategori.this.loaderLayout.setVisibility(View.VISIBLE);
            menu_daftarkategori.this.wallRecycler.setVisibility(View.GONE);
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            // A new helper is created on each run and stored in a field.
            menu_daftarkategori.this.dbHelper = new WallpaperDatabaseHelper(menu_daftarkategori.this);
            try {
                // Runs before a readable connection is opened. Any SQLException from it leaves
                // through the catch below.
                menu_daftarkategori.this.dbHelper.openExistingDatabase();
                WallpaperDatabaseHelper helper = menu_daftarkategori.this.dbHelper;
                helper.db = helper.getReadableDatabase();
                // The category is bound as a parameter rather than concatenated. For example,
                // "Nature" matches rows whose category column equals "Nature", and a null category
                // binds the string "null".
                menu_daftarkategori.this.cursor = helper.db.rawQuery("SELECT * FROM wallpaper_table WHERE category=?", new String[]{String.valueOf(menu_daftarkategori.this.category)});
                menu_daftarkategori.this.wallpapers = new ArrayList();
                // An empty result makes moveToFirst return false, so the list stays empty but is
                // still shuffled and returned.
                if (menu_daftarkategori.this.cursor.moveToFirst()) {
                    do {
                        Cursor cursor = menu_daftarkategori.this.cursor;
                        // Maps the category, id, url and favourite columns of the current row into
                        // one WallpaperItem, looking up each column index per row.
                        menu_daftarkategori.this.wallpapers.add(new WallpaperItem(cursor.getString(cursor.getColumnIndex("category")), cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("url")), cursor.getString(cursor.getColumnIndex("favourite"))));
                    } while (menu_daftarkategori.this.cursor.moveToNext());
                }
                // The cursor and helper are closed before the list is shuffled and handed on.
                menu_daftarkategori.this.cursor.close();
                menu_daftarkategori.this.dbHelper.close();
                // Randomizes the order on each load, so three items a, b and c may come out as c,
                // a, b.
                Collections.shuffle(menu_daftarkategori.this.wallpapers);
                return null;
            } catch (SQLException e) {
                throw e;
            }
        }

        @Override
        public final void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // The handler binds to the main looper, because onPostExecute runs there. The runnable
            // therefore runs on the main thread 2000 ms later.
            new Handler().postDelayed(new DelayedStartRunnable(this), 2000);
        }
    }
}
