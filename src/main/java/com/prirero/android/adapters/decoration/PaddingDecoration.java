/*
 * Adds padding only at the outer edges of a RecyclerView's content, not between items: only items
 * on the first or last row, or in the outer columns, get offsets. getItemOffsets dispatches on the
 * layout manager, with grid and staggered grids sharing one edge calculation. The last item of a
 * vertical list, or the last row of a grid, also gets additionalPaddingAfterLast added below it.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PaddingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Stacked on verticalPadding below the final item or row only; for example, 16 and 48 give 64
     * px there.
     */
    private int additionalPaddingAfterLast;

    public PaddingDecoration(int horizontalPadding, int verticalPadding, int additionalPaddingAfterLast) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.additionalPaddingAfterLast = additionalPaddingAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is position modulo span count, while the staggered branch below reads the
            // real span index from the layout params.
            getGridItemOffsets(outRect, itemPosition, itemPosition % spanCount, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, itemPosition, index, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // A horizontal list gets horizontal padding only at its two ends and no vertical
                // padding; a single-item list gets both ends on the same item.
                if (itemPosition == 0) {
                    outRect.left = horizontalPadding;
                }
                if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalPadding;
                }
            } else {
                // Position 0 gets the top padding and the last position the bottom, so a one-item
                // list receives both.
                if (itemPosition == 0) {
                    outRect.top = verticalPadding;
                }
                if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = verticalPadding + additionalPaddingAfterLast;
                }
            }

            // Vertical linear items get horizontal padding on both sides.
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.left = horizontalPadding;
                outRect.right = horizontalPadding;
            }
        }
    }

    /**
     * With 10 items and 3 spans, positions 0 to 2 get top padding and position 9 gets bottom
     * padding plus the extra after-last amount.
     */
    private void getGridItemOffsets(Rect outRect, int itemPosition, int spanIndex, int spanCount, int itemCount) {
        // first row only
        if (itemPosition < spanCount) {
            outRect.top = verticalPadding;
        }
        // last row only
        if (itemPosition / spanCount == (itemCount - 1) / spanCount) {
            outRect.bottom = verticalPadding + additionalPaddingAfterLast;
        }
        // left column only
        if (spanIndex == 0) {
            outRect.left = horizontalPadding;
        }
        // right column only
        if (spanIndex == spanCount - 1) {
            outRect.right = horizontalPadding;
        }
    }
}
