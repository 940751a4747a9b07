/*
 * Spaces RecyclerView items evenly, with mIncludeEdge choosing whether the outer edges get the
 * same spacing as the gaps between items. getItemOffsets dispatches on the layout manager: linear
 * lists get spacing across their width and between neighbours, while grid and staggered grids go
 * to helpers that split the horizontal spacing across columns so each single-span item loses the
 * same total width. The grid helper also counts items that span several columns through the span
 * size lookup.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * When true, the first and last items or columns also get spacing on their outer side; when
     * false, spacing appears only between items.
     */
    private boolean mIncludeEdge;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        // Grid must be tested before linear because GridLayoutManager is a LinearLayoutManager
        // subclass.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // The modulo column is used only by the no-edge branch; the edge branch reads the span
            // index from the item's layout params.
            getGridItemOffsets(layoutManager, view, outRect, itemPosition, itemPosition % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getStaggeredGridItemOffsets(view, outRect, itemPosition, index, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // top and bottom spacing
                outRect.top = mVerticalSpacing;
                outRect.bottom = mVerticalSpacing;

                // With edges, the first item gets a left gap and every item a right one, so outer
                // edges and inner gaps are all one spacing wide; without edges, each item after
                // the first gets only a left gap.
                if (mIncludeEdge) {
                    if (itemPosition == 0) {
                        outRect.left = mHorizontalSpacing;
                    }
                    outRect.right = mHorizontalSpacing;
                } else if (itemPosition > 0) {
                    outRect.left = mHorizontalSpacing;
                }
            } else {
                // left and right spacing
                outRect.left = mHorizontalSpacing;
                outRect.right = mHorizontalSpacing;

                // Same rule along the vertical axis: top gap for the first item and bottom for all
                // with edges, otherwise a top gap for every item after the first.
                if (mIncludeEdge) {
                    if (itemPosition == 0) {
                        outRect.top = mVerticalSpacing;
                    }
                    outRect.bottom = mVerticalSpacing;
                } else if (itemPosition > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }

    /**
     * With spacing 12, 3 spans and edges on, span index 0 gets left 12 and right 4, index 1 gets 8
     * and 8, index 2 gets 4 and 12; a full-width item at index 0 with span size 3 gets 12 on both
     * sides.
     */
    private void getGridItemOffsets(GridLayoutManager layoutManager, View view, Rect outRect, int itemPosition, int spanIndex, int spanCount) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndexCopy = layoutParams.getSpanIndex();
        int spanSize = layoutParams.getSpanSize();

        // Sums the span sizes of positions 0 through this one; the item sits in the first row
        // while the sum is at most the span count. With sizes 2, 1, 1 and 3 spans, position 1 sums
        // to 3 and is first-row, position 2 sums to 4 and is not. The lookup runs once per earlier
        // item, so cost grows with position.
        int colspan = 0;
        for (int j = 0; j <= itemPosition; j++) {
            colspan += layoutManager.getSpanSizeLookup().getSpanSize(j);
        }

        if (mIncludeEdge) {
            // split the spacing between neighbouring columns
            outRect.left = mHorizontalSpacing * (spanCount - spanIndexCopy) / spanCount;
            outRect.right = mHorizontalSpacing * (spanIndexCopy + spanSize) / spanCount;

            // items in the first row get a top margin
            if (colspan <= spanCount) {
                outRect.top = mVerticalSpacing;
            }
            // each item to have bottom margin
            outRect.bottom = mVerticalSpacing;
        } else {
            // Without edges, spacing 12 and 3 spans give index 0 left 0 and right 8, index 1 left
            // 4 and right 4, index 2 left 8 and right 0, so each inner gap is 8 + 4 = 12 and the
            // outer edges stay flush.
            outRect.left = mHorizontalSpacing * spanIndex / spanCount;
            outRect.right = mHorizontalSpacing * (spanCount - 1 - spanIndex) / spanCount;
            if (itemPosition >= spanCount) {
                // items below the first row get a top margin
                outRect.top = mVerticalSpacing;
            }
        }
    }

    private void getStaggeredGridItemOffsets(View view, Rect outRect, int itemPosition, int spanIndex, int spanCount) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndexCopy = layoutParams.getSpanIndex();
        // A full-span item covers every column, so it is treated as spanning spanCount; any other
        // staggered item counts as one column.
        int spanSize = layoutParams.isFullSpan() ? spanCount : 1;

        if (mIncludeEdge) {
            // split the spacing between neighbouring columns
            outRect.left = mHorizontalSpacing * (spanCount - spanIndexCopy) / spanCount;
            outRect.right = mHorizontalSpacing * (spanIndexCopy + spanSize) / spanCount;

            // items in the first row get a top margin
            if (itemPosition + spanSize - 1 < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            // each item to have bottom margin
            outRect.bottom = mVerticalSpacing;
        } else {
            // Same split as the grid's no-edge branch, here with the span index taken from the
            // staggered layout params.
            outRect.left = mHorizontalSpacing * spanIndex / spanCount;
            outRect.right = mHorizontalSpacing * (spanCount - 1 - spanIndex) / spanCount;
            if (itemPosition >= spanCount) {
                // items below the first row get a top margin
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
