/*
 * A BaseView that holds a focusPadding value, set to 48 by every constructor. When the view gains
 * focus it replaces that value with ce.a of the context and 16. When it loses focus it passes the
 * stored value to ce.a and then the view to ce.c.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusPaddingView extends BaseView {
    private int focusPadding;

    public FocusPaddingView(Context context) {
        super(context);
        this.focusPadding = 48;
    }

    public FocusPaddingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.focusPadding = 48;
    }

    public FocusPaddingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.focusPadding = 48;
    }

    @Override // android.view.View
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The super call runs first so the base view's focus handling completes before this value
        // changes.
        if (gainFocus) {
            this.focusPadding = ce.a(getContext(), 16);
        } else {
            ce.a(getContext(), this.focusPadding);
            ce.c(this);
        }
    }
}
