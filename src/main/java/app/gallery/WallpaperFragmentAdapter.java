/*
 * Backs a wallpaper grid inside a fragment. It loads each WallpaperItem image with Glide, shows
 * the heart as pressed or unpressed based on the item's favourite string, and attaches a
 * WallpaperViewClickListener to the image and a FavoriteToggleClickListener to the heart. The
 * constructor opens a WallpaperDatabaseHelper whose field the toggle listener uses to save
 * changes, and the toggle listener changes items in place before asking this adapter to rebind.
 * Unlike FavoritesFragmentAdapter, it accepts any Fragment and never removes items.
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
import wallpaper.WallpaperDatabaseHelper;

public final class WallpaperFragmentAdapter extends RecyclerView.Adapter {
    public WallpaperDatabaseHelper database;
    public Fragment fragment;
    public List<WallpaperItem> items;

    /**
     * The database is opened before the adapter is used, so the toggle listener can write on the
     * first click; an SQLException from opening reaches whoever constructs the adapter.
     */
    public WallpaperFragmentAdapter(ArrayList arrayList, Fragment fragment) {
        this.items = arrayList;
        this.fragment = fragment;
        WallpaperDatabaseHelper wallpaperDatabaseHelper = new WallpaperDatabaseHelper(fragment.getActivity());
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
        WallpaperFragmentViewHolder wallpaperFragmentViewHolder = (WallpaperFragmentViewHolder) viewHolder;
        Glide.with(this.fragment).load(this.items.get(position).image).into(wallpaperFragmentViewHolder.thumbnail);
        // Only "no" gives the empty heart; "yes" or any other value shows the pressed one,
        // matching the toggle listener's else branch.
        if (this.items.get(position).favourite.equals("no")) {
            wallpaperFragmentViewHolder.favoriteButton.setImageResource(R.drawable.unpress_fav);
        } else {
            wallpaperFragmentViewHolder.favoriteButton.setImageResource(R.drawable.press_fav);
        }
        wallpaperFragmentViewHolder.thumbnail.setOnClickListener(new WallpaperViewClickListener(this, position));
        wallpaperFragmentViewHolder.favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // item_wallpaper is shared with the favourites adapter, so the ids wallIV and downloadIV
        // must exist there.
        return new WallpaperFragmentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallpaper, viewGroup, false));
    }

    public static final class WallpaperFragmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteButton;
        public ImageView thumbnail;
        public WallpaperFragmentViewHolder(@NonNull View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.wallIV);
            favoriteButton = (ImageView) view.findViewById(R.id.downloadIV);
        }
    }
}
