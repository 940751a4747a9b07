/*
 * Hosts a ContextualMenuView as a submenu inside a scroll view whose axis follows the parent
 * toolbar's docking position: a HorizontalScrollView when the position is TOP, a vertical
 * ScrollView otherwise. onMeasure lazily creates the scroll view it needs, detaches the other one
 * and empties it, puts the menu into the chosen one and takes that scroll view's measured size as
 * its own. onLayout then places the same scroll view at the origin. The background is a rounded
 * GradientDrawable rebuilt from the stored color and the current position when the color changes,
 * when a scroll view is created, and on changed layouts.
 */
package o;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.List;

public final class ContextualSubmenuContainer extends ViewGroup {
    private int backgroundColor;
    /**
     * Created once in the constructor and moved between the two scroll views, so it may have at
     * most one of them as its parent at a time.
     */
    final ContextualMenuView menuView;
    /**
     * Computed once by qq.a in the constructor and applied to whichever scroll view gets created,
     * so both orientations fade their edges alike.
     */
    private final int fadingEdgeLength;
    /**
     * Null until the first measure pass that sees a TOP position; it is kept afterwards and reused
     * when the position flips back.
     */
    private HorizontalScrollView horizontalScrollView;
    /**
     * Null until a measure pass sees a non-TOP position; like the horizontal one, it is kept once
     * created.
     */
    private ScrollView verticalScrollView;

    public ContextualSubmenuContainer(Context context) {
        this(context, null);
    }

    public ContextualSubmenuContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ContextualSubmenuContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.menuView = new ContextualMenuView(context, attributeSet, defStyleAttr);
        // Flags the shared menu view as a submenu before any items are set on it.
        this.menuView.setIsSubmenu(true);
        this.fadingEdgeLength = qq.a(this.getContext(), 48);
    }

    /**
     * Reads the position on every call, so the rounded side tracks the toolbar after it is moved
     * to another edge.
     */
    private void updateBackground() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = this.getPosition();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // Only the corners on the side facing away from the toolbar's edge are rounded.
        float[] cornerRadii = position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP ? new float[]{0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f} : (position == ToolbarCoordinatorLayout.LayoutParams.Position.LEFT ? new float[]{0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f} : new float[]{8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f});
        // The eight floats are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left; TOP rounds only the bottom pair, LEFT the right-hand pair, and any other
        // position the left-hand pair.
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColor(this.backgroundColor);
        AnimatorBuilder.applyBackground(this, gradientDrawable);
    }

    /**
     * Falls back to TOP when the parent is not a ContextualToolbar or has no layout params;
     * otherwise write wins when non-null and RemoteActionCompatParcelizer is the fallback.
     */
    final ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        if (this.getParent() instanceof ContextualToolbar) {
            ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams)((ContextualToolbar)this.getParent()).getLayoutParams();
            if (layoutParams != null) {
                position = layoutParams.write != null ? layoutParams.write : layoutParams.RemoteActionCompatParcelizer;
            }
        }
        return position;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The background is only rebuilt when bounds change, because the rounded side depends on
        // where the parent now sits.
        if (changed) {
            this.updateBackground();
        }
        // Repeats the TOP test from onMeasure so the scroll view that was just measured is the one
        // laid out; each is placed at its measured size from the origin.
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView != null) {
                this.horizontalScrollView.layout(0, 0, this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            }
        } else if (this.verticalScrollView != null) {
            this.verticalScrollView.layout(0, 0, this.verticalScrollView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        if (this.getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (this.horizontalScrollView == null) {
                this.horizontalScrollView = new HorizontalScrollView(this.getContext());
                this.horizontalScrollView.setHorizontalScrollBarEnabled(false);
                this.horizontalScrollView.setHorizontalFadingEdgeEnabled(true);
                this.horizontalScrollView.setFadingEdgeLength(this.fadingEdgeLength);
                this.updateBackground();
            }
            // A view can have only one parent, so the vertical scroll view is detached and emptied
            // to free menuView before it is added to the horizontal one.
            if (this.verticalScrollView != null && this.verticalScrollView.getParent() == this) {
                this.removeView(this.verticalScrollView);
                this.verticalScrollView.removeAllViews();
            }
            // Attaching happens only when the scroll view is detached, so repeated measure passes
            // don't add it again.
            if (this.horizontalScrollView.getParent() == null) {
                this.horizontalScrollView.addView(this.menuView);
                this.addView(this.horizontalScrollView);
            }
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Under an AT_MOST limit the menu picks a size that fits the available space.
            if (mode == Integer.MIN_VALUE && this.menuView.getMaxSize() > size) {
                size = this.menuView.getFittingSize(size);
            }
            // For example, AT_MOST 300 with a menu max size of 500 passes getFittingSize(300) on;
            // with EXACTLY, UNSPECIFIED or a max size up to 300 the given width passes unchanged,
            // and the height spec is forwarded as is.
            this.horizontalScrollView.measure(View.MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
            // This container adds nothing around the scroll view, so its size equals the scroll
            // view's measured size.
            this.setMeasuredDimension(this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
        } else {
            if (this.verticalScrollView == null) {
                this.verticalScrollView = new ScrollView(this.getContext());
                this.verticalScrollView.setVerticalScrollBarEnabled(false);
                this.verticalScrollView.setVerticalFadingEdgeEnabled(true);
                this.verticalScrollView.setFadingEdgeLength(this.fadingEdgeLength);
                this.updateBackground();
            }
            // Mirror of the horizontal branch: the horizontal scroll view gives up menuView before
            // the vertical one takes it.
            if (this.horizontalScrollView != null && this.horizontalScrollView.getParent() == this) {
                this.removeView(this.horizontalScrollView);
                this.horizontalScrollView.removeAllViews();
            }
            if (this.verticalScrollView.getParent() == null) {
                this.verticalScrollView.addView(this.menuView);
                this.addView(this.verticalScrollView);
            }
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            size = View.MeasureSpec.getSize(heightMeasureSpec);
            // Same AT_MOST fitting as the horizontal branch, applied to the height while the width
            // spec is forwarded untouched.
            if (mode == Integer.MIN_VALUE && this.menuView.getMaxSize() > size) {
                size = this.menuView.getFittingSize(size);
            }
            this.verticalScrollView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
            this.setMeasuredDimension(this.verticalScrollView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
        }
    }

    @Override
    public final void removeAllViews() {
        // Clears the menu's own children too, not just this container's direct child.
        super.removeAllViews();
        this.menuView.removeAllViews();
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Kept so later background rebuilds reuse it; the shown background itself comes from the
        // rounded drawable built in updateBackground.
        this.backgroundColor = color;
        this.menuView.setBackgroundColor(color);
        this.updateBackground();
    }

    public final void setMenuItems(List<ContextualToolbarMenuItem> list) {
        // Items go straight to the shared menu view, whichever scroll view currently holds it.
        this.menuView.setMenuItems(list);
    }
}
