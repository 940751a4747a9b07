/*
 * Lays out children in a single vertical column, spacing each by the offsets that the inspector's
 * decorations request for it, and lets those decorations draw under and over the children.
 * onMeasure and onLayout rebuild each child's offsets through calculateItemOffsets into the shared
 * childInsets rect, so that rect holds only the offsets of the child last handled. Every child
 * must be an InspectorChildView, since each one is cast to it. verticalInsetsSum is refreshed only
 * when the height spec is not exact.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.Iterator;

public final class InspectorLayout extends ViewGroup {
    private final PropertyInspector inspector;
    /**
     * Scratch rect reused for every child; its values are valid only right after
     * calculateItemOffsets has run for that child.
     */
    private final Rect childInsets = new Rect();
    /**
     * Scratch rect for a single decoration's offsets, reset before each call so that a decoration
     * which sets nothing adds zero.
     */
    private final Rect itemOffsets = new Rect();
    // Sum of the top and bottom item offsets of all children from the last height measurement.
    public int verticalInsetsSum = 0;

    public InspectorLayout(Context context, PropertyInspector propertyInspector) {
        super(context);
        this.inspector = propertyInspector;
    }

    // Adds up the offsets that every decoration of the inspector requests for the given child.
    private void calculateItemOffsets(InspectorChildView childView, Rect rect) {
        // The result is a running sum, so it must start from zero; with no decorations it stays
        // zero.
        rect.set(0, 0, 0, 0);
        for (PropertyInspector.AudioAttributesCompatParcelizer decoration : this.inspector.write) {
            this.itemOffsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(this.itemOffsets, childView, this.inspector);
            rect.left += this.itemOffsets.left;
            rect.top += this.itemOffsets.top;
            rect.right += this.itemOffsets.right;
            rect.bottom += this.itemOffsets.bottom;
        }
    }

    /**
     * Measures a child with its decoration offsets and margins counted as used space, so the
     * child's spec shrinks by that amount.
     */
    private void measureChildWithInsets(View view, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        calculateItemOffsets((InspectorChildView) view, this.childInsets);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            widthUsed += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            heightUsed += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        Rect rect = this.childInsets;
        // Example: left and right offsets of 8 each, margins of 4 each and widthUsed 10 take 32 px
        // away from the width the child may use.
        view.measure(ViewGroup.getChildMeasureSpec(parentWidthSpec, rect.left + rect.right + widthUsed, layoutParams.width), ViewGroup.getChildMeasureSpec(parentHeightSpec, rect.top + rect.bottom + heightUsed, layoutParams.height));
    }

    @Override // android.view.ViewGroup, android.view.View
    protected final void dispatchDraw(Canvas canvas) {
        // Decorations' onDraw runs before the children are drawn and onDrawOver runs after, so
        // decorations can appear beneath or on top of them.
        Iterator<PropertyInspector.AudioAttributesCompatParcelizer> it = this.inspector.write.iterator();
        while (it.hasNext()) {
            it.next().onDraw(canvas, this.inspector);
        }
        super.dispatchDraw(canvas);
        Iterator<PropertyInspector.AudioAttributesCompatParcelizer> it2 = this.inspector.write.iterator();
        while (it2.hasNext()) {
            it2.next().onDrawOver(canvas, this.inspector);
        }
    }

    @Override // android.view.ViewGroup
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        // Children are placed from zero in this view's own coordinates, and the top padding is
        // not added.
        int y = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            calculateItemOffsets((InspectorChildView) childAt, this.childInsets);
            // The horizontal position is the left offset plus the left margin; right offsets and
            // right margins are not used here.
            int childLeft = this.childInsets.left;
            if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                childLeft += marginLayoutParams.leftMargin;
                // Only the top margin moves y; the bottom margin is not added when advancing to
                // the next child.
                y += marginLayoutParams.topMargin;
            }
            int childTop = y + this.childInsets.top;
            childAt.layout(childLeft, childTop, childAt.getMeasuredWidth() + childLeft, childAt.getMeasuredHeight() + childTop);
            // Example: with y 0, top offset 4, height 40 and bottom offset 6, the child spans 4 to
            // 44 and the next child starts at 50.
            y = childTop + this.childInsets.bottom + childAt.getMeasuredHeight();
        }
    }

    @Override // android.view.View
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // 1073741824 is MeasureSpec.EXACTLY; only then is the given width taken as it is, without
        // looking at the children's widths.
        if (widthMode == 1073741824) {
            width = widthSize;
        } else {
            // Width is the largest child width plus that child's left and right offsets, floored
            // at the horizontal padding.
            width = horizontalPadding;
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                measureChildWithInsets(childAt, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
                width = Math.max(childAt.getMeasuredWidth() + this.childInsets.left + this.childInsets.right, width);
            }
        }
        if (heightMode != 1073741824) {
            int height = getPaddingTop() + getPaddingBottom();
            this.verticalInsetsSum = 0;
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                // Each child is measured with the height gathered so far counted as used, so later
                // children get less room under an AT_MOST spec.
                measureChildWithInsets(childAt, widthMeasureSpec, horizontalPadding, heightMeasureSpec, height);
                height += childAt.getMeasuredHeight() + this.childInsets.top + this.childInsets.bottom;
                this.verticalInsetsSum = this.childInsets.top + this.childInsets.bottom + this.verticalInsetsSum;
            }
            // The summed padding, child heights and offsets replace the given size, even when the
            // spec was AT_MOST.
            heightSize = height;
        } else if (widthMode == 1073741824) {
            // With both dimensions exact, no loop above has measured the children, so they are
            // measured here to have sizes for onLayout.
            for (int index = 0; index < getChildCount(); index++) {
                measureChildWithInsets(getChildAt(index), widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
            }
        }
        setMeasuredDimension(width, heightSize);
    }
}
