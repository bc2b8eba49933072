/*
 * Adds a one-pixel gap to the left, right and bottom of every item in a RecyclerView, and none
 * above. The cast to StaggeredGridLayoutManager.LayoutParams means the RecyclerView must use a
 * StaggeredGridLayoutManager.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offsets are in pixels, so the gap does not scale with screen density.
     */
    public final int spacing = 1;

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Position and span index are looked up but do not affect the offsets
        int position = parent.getChildAdapterPosition(view);
        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int span = lp.getSpanIndex();
    }
}
