/*
 * Handles the heart button in FavoritesFragmentAdapter. Once the permissions in
 * WallpaperUtils.PERMISSIONS are granted, an item marked "yes" is set to "no" both in the database
 * and in memory. It is then removed from the adapter's list, and the whole list is redrawn.
 */
package app.gallery;

import android.view.View;

import androidx.core.app.ActivityCompat;

import wallpaper.WallpaperUtils;

public final class FavoriteRemoveClickListener implements View.OnClickListener {
    public final FavoritesFragmentAdapter adapter;
    public final int position;

    public FavoriteRemoveClickListener(FavoritesFragmentAdapter favoritesFragmentAdapter, int position) {
        this.adapter = favoritesFragmentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavoritesFragmentAdapter favoritesFragmentAdapter = this.adapter;
        int position = this.position;
        String[] permissions = WallpaperUtils.PERMISSIONS;
        // When any permission is missing, it requests them with code 1 and the click does nothing
        // else, so the user must tap again after granting.
        if (WallpaperUtils.hasMissingPermissions(favoritesFragmentAdapter.fragment.getActivity(), permissions)) {
            ActivityCompat.requestPermissions(favoritesFragmentAdapter.fragment.getActivity(), permissions, 1);
            return;
        }
        // Unmarking a favourite also drops it from this list
        if (favoritesFragmentAdapter.items.get(position).favourite.equals("yes")) {
            // The database is written first, so the stored flag changes even though the item then
            // leaves the list.
            favoritesFragmentAdapter.database.updateFavourite(favoritesFragmentAdapter.items.get(position).id, "no");
            favoritesFragmentAdapter.items.get(position).favourite = "no";
            favoritesFragmentAdapter.items.remove(position);
        }
        // notifyDataSetChanged rebinds every row, which also gives each remaining holder listeners
        // carrying its new position after the removal.
        favoritesFragmentAdapter.notifyDataSetChanged();
    }
}
