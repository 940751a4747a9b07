/*
 * Shows font entries as a vertical scrolling list that also acts as a property inspector panel.
 * The constructor wires an adapter built from the list, the selected font and a listener, then
 * adds a vertical layout manager and an item decoration. The height queries report the view's own
 * measured or minimum height, and the controller and visibility callbacks do nothing.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontPickerList extends RecyclerView implements PropertyInspectorPanel {
    private final List<FontEntry> items;
    private final FontPickerInspectorView.AudioAttributesCompatParcelizer listener;

    /**
     * No controller is kept, so the list works only from its constructor arguments.
     */
    public final void bindController(InspectorController controller) {
    }

    /**
     * Max and suggested heights both return the measured height, so they hold real values only
     * after a layout pass.
     */
    public final int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    public final View getView() {
        return this;
    }

    /**
     * Returning false opts this panel out of saved view state restoration.
     */
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    public final void onHidden() {
    }

    public final void onShown() {
    }

    public final void unbindController() {
    }

    public FontPickerList(Context context, List<FontEntry> list, FontEntry selectedFont, FontPickerInspectorView.AudioAttributesCompatParcelizer listener) {
        super(context);
        this.items = list;
        this.listener = listener;
        // The adapter receives this view and the same list instance stored in items.
        setAdapter(new q9(getContext(), this, this.items, selectedFont, this.listener));
        // Orientation 1 means vertical, and false keeps the item order unreversed.
        setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        addItemDecoration(new zk(getContext(), null));
    }
}
