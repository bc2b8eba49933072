/*
 * Flips one item's favourite flag in WallpaperFragmentAdapter between "no" and "yes", both in the
 * database and on the item object. It first checks that the permissions in
 * WallpaperUtils.PERMISSIONS are granted, and afterwards redraws the list so the heart icon
 * matches.
 */
package app.gallery;

import android.view.View;

import androidx.core.app.ActivityCompat;

import wallpaper.WallpaperUtils;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final WallpaperFragmentAdapter adapter;
    public final int position;

    public FavoriteToggleClickListener(WallpaperFragmentAdapter wallpaperFragmentAdapter, int position) {
        this.adapter = wallpaperFragmentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragmentAdapter wallpaperFragmentAdapter = this.adapter;
        int position = this.position;
        String[] permissions = WallpaperUtils.PERMISSIONS;
        if (WallpaperUtils.hasMissingPermissions(wallpaperFragmentAdapter.fragment.getActivity(), permissions)) {
            ActivityCompat.requestPermissions(wallpaperFragmentAdapter.fragment.getActivity(), permissions, 1);
            return;
        }
        // Any value other than "no", not only "yes", is treated as favourited and switched to
        // "no".
        if (wallpaperFragmentAdapter.items.get(position).favourite.equals("no")) {
            wallpaperFragmentAdapter.database.updateFavourite(wallpaperFragmentAdapter.items.get(position).id, "yes");
            wallpaperFragmentAdapter.items.get(position).favourite = "yes";
        } else {
            wallpaperFragmentAdapter.database.updateFavourite(wallpaperFragmentAdapter.items.get(position).id, "no");
            wallpaperFragmentAdapter.items.get(position).favourite = "no";
        }
        // Rebinding makes onBindViewHolder pick unpress_fav or press_fav from the new value.
        wallpaperFragmentAdapter.notifyDataSetChanged();
    }
}
