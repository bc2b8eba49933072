/*
 * Rebuilds its grid of saved files each time it is created, and again whenever the viewer it
 * opened comes back with result 10, so a file deleted there drops out of the list.
 */
package com.wellevan.aronswallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.gallery.MyWallpaperAdapter;
import model.WallpaperItem;
import wallpaper.WallpaperStorage;

/**
 * Downloads screen: the files saved in WallpaperStorage.saveDirectory, each item's image holding
 * the file's path.
 */
public class menu_download extends AppCompatActivity {
    public RecyclerView wallList;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.menu_download);
        this.wallList = findViewById(R.id.wallList);
        this.wallList.setLayoutManager(new GridLayoutManager(this, 3));
        loadWallpapers();
    }

    public final void loadWallpapers() {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // listFiles returns null when the directory is missing or cannot be read; the null check
        // then leaves an empty grid instead of failing.
        File[] files = new File(WallpaperStorage.saveDirectory).listFiles();
        if (files != null) {
            for (File file : files) {
                // The id is the list size before the add, so ids run 0, 1, 2 in listing order; the
                // category is always "download" and the favourite flag always "no".
                items.add(new WallpaperItem("download", items.size(), file.getPath(), "no"));
            }
        }
        this.wallList.setAdapter(new MyWallpaperAdapter(items, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The viewer answers 10 when it closes, for instance after deleting a file.
        if (requestCode == 10 && resultCode == 10) {
            loadWallpapers();
        }
    }
}
