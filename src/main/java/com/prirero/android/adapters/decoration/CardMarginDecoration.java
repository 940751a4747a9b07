/*
 * Adds a uniform card margin around the items that the blocks-list adapter marks as elevated, so
 * card-styled items stand apart in a RecyclerView. getItemOffsets first drops non-elevated items
 * and header views with no adapter position, then picks a layout by the parent's layout manager.
 * Grids share the margin across columns, and linear lists give every item full margins except on
 * the leading edge, which only the first item gets.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;

import o.AppContextHolder;
import o.HeaderView;

public class CardMarginDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once per instance from the app resources; getDimension returns pixels, and the cast
     * truncates any fraction.
     */
    private int cardMargin = (int) AppContextHolder.context().getResources().getDimension(R.dimen.component_margin_half);
    private BlocksListRecyclerAdapter adapter;

    public CardMarginDecoration(BlocksListRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            // a header view without adapter position gets no extra margin
            if (view instanceof HeaderView) {
                return;
            }
        } else if (!adapter.isElevated(itemPosition)) {
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grid items
        // would fall into the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is taken as position modulo span count, which matches the real column
            // only while each item spans one column.
            getGridItemOffsets(outRect, itemPosition, itemPosition % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, itemPosition, index, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            boolean isFirst = itemPosition == 0;
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // only the first card gets a left margin
                if (isFirst) {
                    outRect.left = cardMargin;
                }

                // Every card gets a right margin and only the first a left one, so neighbouring
                // cards are separated by a single margin rather than two.
                outRect.top = cardMargin;
                outRect.bottom = cardMargin;
                outRect.right = cardMargin;
            } else {
                // Same pattern turned vertical: every card gets a bottom margin and only the first
                // a top one.
                outRect.left = cardMargin;
                outRect.right = cardMargin;
                if (isFirst) {
                    outRect.top = cardMargin;
                }
                outRect.bottom = cardMargin;
            }
        }
    }

    /**
     * With margin 12 and 3 spans, column 0 gets left 12 and right 4, column 1 gets 8 and 8, column
     * 2 gets 4 and 12, so each inner gap is 4 + 8 = 12 and the outer edges are 12 too.
     */
    private void getGridItemOffsets(Rect outRect, int itemPosition, int spanIndex, int spanCount) {
        // split the margin between neighbouring columns
        outRect.left = cardMargin * (spanCount - spanIndex) / spanCount;
        outRect.right = cardMargin * (spanIndex + 1) / spanCount;

        // first row gets a top margin
        if (itemPosition < spanCount) {
            outRect.top = cardMargin;
        }
        // each item to have bottom margin
        outRect.bottom = cardMargin;
    }
}
