/*
 * Lists the wallpapers held by the menu_download activity. Each row loads its image center-cropped
 * with Glide. A tap on the image goes to DeleteWallpaperClickListener, and a tap on the share icon
 * goes to ShareWallpaperClickListener. Both listeners read this adapter's activity and items
 * fields, and the share listener treats an item's image value as a file path.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.wellevan.aronswallpaper.R;
import com.wellevan.aronswallpaper.menu_download;

import java.util.ArrayList;
import java.util.List;

import model.WallpaperItem;

public final class MyWallpaperAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<WallpaperItem> items;

    /**
     * menu_download is kept as a plain Activity, which the listeners use to start activities for a
     * result and to read the package name.
     */
    public MyWallpaperAdapter(ArrayList arrayList, menu_download menuDownload) {
        this.items = arrayList;
        this.activity = menuDownload;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyWallpaperViewHolder myWallpaperViewHolder = (MyWallpaperViewHolder) viewHolder;
        Activity activity = this.activity;
        // centerCrop scales the image to fill the thumbnail and trims the overflow, which the
        // category and favourites lists do not request.
        Glide.with(activity).load(this.items.get(position).image).centerCrop().into(myWallpaperViewHolder.thumbnail);
        myWallpaperViewHolder.thumbnail.setOnClickListener(new DeleteWallpaperClickListener(this, position));
        // Both listeners capture the same bind-time position, so opening and sharing refer to the
        // same item.
        myWallpaperViewHolder.shareButton.setOnClickListener(new ShareWallpaperClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyWallpaperAdapter.MyWallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mywall, viewGroup, false));
    }

    public static final class MyWallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView shareButton;

        public MyWallpaperViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.wallIV);
            this.shareButton = (ImageView) view.findViewById(R.id.shareIV);
        }
    }
}
