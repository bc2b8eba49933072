/*
 * Shows a list of WallpaperItem thumbnails in a RecyclerView, each loaded with Glide from the
 * item's image field. onCreateViewHolder inflates one item_cat_list row per holder, and
 * onBindViewHolder loads the image for a position and attaches a CategoryWallpaperClickListener
 * that keeps this adapter and that position. The listener reads this adapter's list and context
 * when a thumbnail is tapped.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.wellevan.aronswallpaper.R;
import com.wellevan.aronswallpaper.menu_daftarkategori;

import java.util.ArrayList;
import java.util.List;

import model.WallpaperItem;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public List<WallpaperItem> items;
    public Context context;

    /**
     * The list is stored as given, not copied, so later changes by the caller show up in
     * getItemCount and binding; the menu_daftarkategori instance serves as the Context for Glide
     * and for the listener.
     */
    public CategoryAdapter(ArrayList arrayList, menu_daftarkategori menuDaftarKategori) {
        this.items = arrayList;
        this.context = menuDaftarKategori;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // Glide's request is tied to this context, and a recycled holder gets a new load for its
        // new position.
        Glide.with(this.context).load(this.items.get(position).image).into(categoryViewHolder.thumbnail);
        // The position is captured at bind time and becomes the index sent to the next screen.
        categoryViewHolder.thumbnail.setOnClickListener(new CategoryWallpaperClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cat_list, viewGroup, false));
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            // catIV must exist in item_cat_list, or thumbnail is null and binding fails.
            this.thumbnail = (ImageView) view.findViewById(R.id.catIV);
        }
    }
}
