/*
 * Wraps a color picker in a scroll view so it can serve as an inspector color view. The picker
 * gets its own copy of the colors and fills the scroll view. Height queries are answered from the
 * picker's row height, its measured height, or this view's measured height. State saving,
 * controller binding and show or hide callbacks do nothing, and a picked color reaches the caller
 * through a forwarder.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerScrollView extends ScrollView implements ColorPickerInspectorView.write {
    private final List<Integer> colors;
    private a picker;

    public ColorPickerScrollView(Context context, List<Integer> list, int i) {
        super(context);
        ik.a((Object) list, "colors");
        // Copying the list keeps later changes to the caller's list away from both the picker and
        // the color count used by getMinimumHeight.
        this.colors = new ArrayList(list);
        this.picker = new a(context, this.colors, false);
        this.picker.setShowSelectionIndicator(true);
        this.picker.b(i);
        // -1 is MATCH_PARENT, so the picker fills the scroll view in both width and height.
        addView(this.picker, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final int getMinimumHeight() {
        // The factor scales the row height plus 10 before the result is cast to int. With 4 colors,
        // 4/5 = 0.8 gives 0.8 of it. With 10 colors, 10/5 = 2 is capped at 1.5, so the minimum is
        // 1.5 times the row height plus 10.
        return (int) ((this.picker.a(getMeasuredWidth()) + 10) * Math.min(((float) this.colors.size()) / 5.0f, 1.5d));
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        // The picker's measured height is 0 until it has been measured.
        return this.picker.getMeasuredHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    /**
     * Showing, hiding and controller binding need no work in this view.
     */
    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        // With restoration disabled, read returns null and setState ignores its argument, so no
        // state survives a restore.
        return false;
    }

    @Override
    public final void bindController(InspectorController controller) {
    }

    @Override
    public final void unbindController() {
    }

    @Override
    public final Parcelable read() {
        return null;
    }

    @Override
    public final void setState(Parcelable state) {
    }

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.read listener) {
        // A null listener clears the picker's listener instead of wrapping null in a forwarder.
        if (listener != null) {
            this.picker.setOnColorPickedListener(new ColorPickedForwarder(this, listener));
        } else {
            this.picker.setOnColorPickedListener(null);
        }
    }

    public final void setShowSelectionIndicator(boolean show) {
        this.picker.setShowSelectionIndicator(show);
    }
}
