/*
 * Focusable view that calls helper ce on every focus change, keeping the int ce.a returns while
 * focused so it can be handed back when focus leaves.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusTrackingView extends FocusableBaseView {
    /**
     * Starts at 48, so a focus loss with no earlier gain passes 48 to ce.a.
     */
    private int previousMode = 48;

    public FocusTrackingView(Context context) {
        super(context);
    }

    // While focused, swaps in mode 16 and keeps the previous value; restores it when focus is lost.
    @Override // android.view.View
    protected void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        if (z) {
            this.previousMode = ce.a(getContext(), 16);
            return;
        }
        ce.a(getContext(), this.previousMode);
        // Runs only on focus loss, after the stored value has been passed back.
        ce.c(this);
    }

    public FocusTrackingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public FocusTrackingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
