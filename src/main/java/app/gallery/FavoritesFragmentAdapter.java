/*
 * Backs the favourites screen as a RecyclerView adapter over WallpaperItem objects. It loads each
 * image with Glide and shows a pressed or unpressed heart based on the item's favourite string. It
 * attaches a FavoriteWallpaperClickListener to the image and a FavoriteRemoveClickListener to the
 * heart. The constructor opens a WallpaperDatabaseHelper and keeps it in a field that the remove
 * listener uses to write favourite changes. The items list is shared with both listeners; the
 * remove listener shrinks it and then asks this adapter to rebind.
 */
package app.gallery;

import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.wellevan.aronswallpaper.R;

import java.util.ArrayList;
import java.util.List;

import model.WallpaperItem;
import app.wallpaper.ui.FavouriteFragment;
import wallpaper.WallpaperDatabaseHelper;

public final class FavoritesFragmentAdapter extends RecyclerView.Adapter {

    public WallpaperDatabaseHelper database;
    public Fragment fragment;
    public List<WallpaperItem> items;

    /**
     * The database is opened during construction, so it is ready before any click; an SQLException
     * from opening reaches whoever creates the adapter.
     */
    public FavoritesFragmentAdapter(ArrayList arrayList, FavouriteFragment favouriteFragment) {
        this.items = arrayList;
        this.fragment = favouriteFragment;
        WallpaperDatabaseHelper wallpaperDatabaseHelper = new WallpaperDatabaseHelper(favouriteFragment.getActivity());
        this.database = wallpaperDatabaseHelper;
        try {
            wallpaperDatabaseHelper.openExistingDatabase();
        } catch (SQLException e) {
            throw e;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FavoritesViewHolder favoritesViewHolder = (FavoritesViewHolder) viewHolder;
        Glide.with(this.fragment).load(this.items.get(position).image).into(favoritesViewHolder.thumbnail);
        // Only the exact string "no" shows the empty heart; any other value shows the pressed one.
        if (this.items.get(position).favourite.equals("no")) {
            favoritesViewHolder.favoriteButton.setImageResource(R.drawable.unpress_fav);
        } else {
            favoritesViewHolder.favoriteButton.setImageResource(R.drawable.press_fav);
        }
        favoritesViewHolder.thumbnail.setOnClickListener(new FavoriteWallpaperClickListener(this, position));
        favoritesViewHolder.favoriteButton.setOnClickListener(new FavoriteRemoveClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FavoritesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallpaper, viewGroup, false));
    }

    public static final class FavoritesViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteButton;
        public ImageView thumbnail;

        public FavoritesViewHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.wallIV);
            // The heart is the view with id downloadIV in item_wallpaper, the layout also used by
            // WallpaperFragmentAdapter.
            favoriteButton = view.findViewById(R.id.downloadIV);
        }
    }
}
