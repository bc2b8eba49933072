/*
 * Supplies ViewPager pages, one per WallpaperItem, each a preview_list_item layout whose PhotoView
 * shows the item's image through Glide. instantiateItem adds the inflated view to the container
 * and returns that view as the page key. isViewFromObject and destroyItem rely on the key being
 * the same view, cast to RelativeLayout.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.wellevan.aronswallpaper.R;

import java.util.ArrayList;

import model.WallpaperItem;

public final class PreviewPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<WallpaperItem> items;

    public PreviewPagerAdapter(Activity activity, ArrayList list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
        // The cast requires the root of preview_list_item to be a RelativeLayout, or removing a
        // page throws ClassCastException.
        viewGroup.removeView((RelativeLayout) obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false, so the view is added to the pager explicitly below.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.preview_list_item, viewGroup, false);
        PhotoView photoView = (PhotoView) inflate.findViewById(R.id.imageView);
        Activity activity = this.activity;
        // The image goes into the PhotoView center-cropped.
        Glide.with(activity).load(this.items.get(position).image).centerCrop().into(photoView);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Because the page key is the view itself, the match is a plain reference comparison.
        return view == ((RelativeLayout) obj);
    }
}
