/*
 * Separates blocks-list items with a divider described by a ListDivider: getItemOffsets reserves
 * space after each eligible item, and for the line type onDraw paints a themed color bar into that
 * space. Both paths ask shouldAddDivider, so header views without an adapter position and elevated
 * card items are skipped the same way in both. The divider thickness is worked out in
 * getItemOffsets and stored in a field that the drawing code reads, so drawing uses the size from
 * the latest offsets pass.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.BlocksListNavDoc;

import o.DisplayUtils;
import o.HeaderView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel thickness, recomputed on every getItemOffsets call and reused by drawHorizontal; zero
     * until the first call.
     */
    private int dividerSize;
    /**
     * Set only for the line type; otherwise it stays null, and onDraw returns before reaching it.
     */
    private Drawable drawable;
    private BlocksListNavDoc.ListDivider listDivider;
    private BlocksListRecyclerAdapter adapter;

    public DividerDecoration(BlocksListRecyclerAdapter adapter, BlocksListNavDoc.ListDivider listDivider) {
        this.adapter = adapter;
        this.listDivider = listDivider;

        // Putting the constant first keeps the comparison from failing when the divider type is
        // null.
        if ("line".equals(listDivider.getType())) {
            // draw divider only if type is line
            ThemeHelper themeHelper = ThemeHelper.getOrCreate();
            drawable = new ColorDrawable(themeHelper.resolveColor(
                    listDivider.getColor(), R.color.builtin_gray_300));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (listDivider == null) {
            return;
        }

        int itemPosition = parent.getChildAdapterPosition(view);

        if (!shouldAddDivider(view, itemPosition)) {
            return;
        }

        // A size of exactly 1 is used as one pixel without conversion; any other size goes through
        // DisplayUtils.dpToPx and is truncated to int.
        if (listDivider.getSize() == 1) {
            dividerSize = 1;
        } else {
            dividerSize = (int) DisplayUtils.dpToPx(listDivider.getSize());
        }

        // Grid is tested before linear because GridLayoutManager is a LinearLayoutManager
        // subclass.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            getGridItemOffsets(outRect, itemPosition, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            getGridItemOffsets(outRect, itemPosition, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // each item, but the last one to have right divider
                if (itemPosition < parent.getAdapter().getItemCount() - 1) {
                    outRect.right = dividerSize;
                }
            } else {
                // All but the last item get a bottom gap, so no divider space trails the end of
                // the list.
                if (itemPosition < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = dividerSize;
                }
            }
        }
    }

    /**
     * Returns true for any positioned item that is not elevated, and for an unpositioned view
     * unless it is a HeaderView; with no adapter set, every positioned item qualifies.
     */
    private boolean shouldAddDivider(View view, int itemPosition) {
        if (itemPosition == RecyclerView.NO_POSITION) {
            // a header view without adapter position gets no divider
            if (view instanceof HeaderView) {
                return false;
            }
        } else if (adapter != null && adapter.isElevated(itemPosition)) {
            // divider only for non card-styled items
            return false;
        }
        return true;
    }

    /**
     * With 7 items and 3 spans, positions 0 to 5 get a bottom divider and 6 does not; the test
     * counts the trailing partial row, or the last spanCount positions when full, as the last row.
     */
    private void getGridItemOffsets(Rect outRect, int itemPosition, int spanCount, int itemCount) {
        // each item in column, but last row to have bottom divider
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        if (itemPosition < itemCount - lastRowCount) outRect.bottom = dividerSize;
    }

    /**
     * For any type other than line, the base two-argument onDraw draws nothing, leaving only the
     * blank gap from getItemOffsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (listDivider == null) {
            return;
        }

        if (!"line".equals(listDivider.getType())) {
            super.onDraw(c, parent);
            return;
        }

        drawHorizontal(c, parent);
    }

    /**
     * Draws one bar under each attached child, spanning the parent's width between its left and
     * right padding, so in a grid the bar crosses the whole row rather than one cell.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int itemPosition = parent.getChildAdapterPosition(child);

            if (!shouldAddDivider(child, itemPosition)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, inside the gap reserved by
            // getItemOffsets, and is dividerSize pixels tall.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}
