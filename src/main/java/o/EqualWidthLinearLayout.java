/*
 * Lays out children in a row and, when distributeWidth is set, splits the width left over by
 * ordinary children equally among FlexibleView children. onMeasure measures once to learn the
 * fixed children's widths. calculateChildWidth turns the remaining space into a per-view width,
 * and the layout is then measured again with those widths.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EqualWidthLinearLayout extends LinearLayout {
    /**
     * Only children added through addView(View) are recorded here, and only recorded children take
     * part in width distribution.
     */
    public final List<View> childViews = new ArrayList<View>();
    private int fixedChildWidth = 0;
    public boolean distributeWidth = false;

    public EqualWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child) {
        childViews.add(child);
        super.addView(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(distributeWidth) {
            fixedChildWidth = calculateChildWidth();

            // Zero covers an empty list, no flexible views or no space left; the second pass is
            // skipped and children keep their first-pass widths.
            if (fixedChildWidth == 0) {
                return;
            }

            for(View child : childViews) {
                if (child instanceof FlexibleView) {
                    // A detached flexible view is reattached at index 0 through super.addView, so
                    // it is not recorded in childViews a second time.
                    if (child.getParent() == null) {
                        super.addView(child, 0);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.width = fixedChildWidth;
                    child.setMinimumWidth(fixedChildWidth);
                } else {
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    if (layoutParams != null) {
                        // Ordinary children wrap their content, so their measured widths stay
                        // their natural sizes.
                        layoutParams.width = LayoutParams.WRAP_CONTENT;
                    }
                }

            }

            // Children are remeasured with the parent's constraints, so the new widths apply in
            // this pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int calculateChildWidth() {
        List<View> childViews = this.childViews;
        if (childViews == null || childViews.isEmpty() || !distributeWidth) {
            return 0;
        }

        int viewWidth = getMeasuredWidth();
        int startingPadding = getPaddingLeft();
        int endingPadding = getPaddingRight();
        int numberOfFlexibleViews = 0;
        int spacing = (int) DisplayUtils.dpToPx(10f);

        int totalSiblingWidth = 0;
        for(View child : childViews) {
            if (child instanceof FlexibleView) {
                numberOfFlexibleViews++;
            } else {
                totalSiblingWidth += child.getMeasuredWidth();
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (params != null) {
                    totalSiblingWidth += (params.leftMargin + params.rightMargin);
                }
            }

        }

        int childWidth = 0;
        if (numberOfFlexibleViews != 0) {
            // Example: if 10 dp is 20 px, a 400 px layout with 8 px padding on each side and 100
            // px of fixed children leaves 400-8-8-20-100 = 264, or 132 each for two flexible
            // views.
            totalSiblingWidth = viewWidth - startingPadding - endingPadding - spacing - totalSiblingWidth;
            childWidth = totalSiblingWidth / numberOfFlexibleViews;

            // Fixed children wider than the layout make this negative; it is clamped to 0, which
            // onMeasure treats as nothing to do.
            if (childWidth < 0) {
                childWidth = 0;
            }
        }

        return childWidth;
    }

    public static final class FlexibleView extends View {

        public FlexibleView(Context context) {
            super(context);
        }
    }

    /**
     * Not a FlexibleView, so when added through addView its width counts as a fixed sibling.
     */
    public static final class Spacer extends View {

        public Spacer(Context context, int width) {
            super(context);

            setMinimumWidth(width);
        }
    }
}
