/*
 * Shows category tiles in a RecyclerView. Each tile gets a fixed thumbnail height from the heights
 * array, a Glide-loaded image and the category name. A tap goes to CategoryFolderClickListener,
 * which reads this adapter's items and context. The heights array is indexed by adapter position,
 * so it needs at least as many entries as the items list.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.wellevan.aronswallpaper.R;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;

public final class FolderAdapter extends RecyclerView.Adapter {


    /**
     * These are pixel heights per position: heights = {300, 450} gives the first tile 300 and the
     * second 450, and a third item would throw ArrayIndexOutOfBoundsException.
     */
    public int[] heights;
    public List<CategoryItem> items;
    public Context context;

    public FolderAdapter(ArrayList arrayList, FragmentActivity fragmentActivity, int[] heights) {
        this.items = arrayList;
        this.context = fragmentActivity;
        this.heights = heights;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder categoryViewHolder = (FolderViewHolder) viewHolder;
        // The height is set on every bind because a recycled holder still carries the height of
        // the position it showed before.
        categoryViewHolder.thumbnail.getLayoutParams().height = heights[position];
        Glide.with(this.context).load(this.items.get(position).image).into(categoryViewHolder.thumbnail);
        categoryViewHolder.title.setText(this.items.get(position).name);
        categoryViewHolder.thumbnail.setOnClickListener(new CategoryFolderClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }

    /**
     * FolderViewHolder is an inner, non-static class, so each instance holds a reference to its
     * FolderAdapter.
     */
    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public FolderViewHolder(@NonNull View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.categoryIV);
            title = (TextView) view.findViewById(R.id.categoryTxt);
        }
    }
}
