/*
 * Click listener that passes the inspector view a flag from its field view's current visibility.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class VisibilityToggleListener implements View.OnClickListener {
    private TextInputInspectorView inspectorView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The first argument is true when that field view is not VISIBLE, whether INVISIBLE or
        // GONE. The second argument is always false.
        this.inspectorView.AudioAttributesCompatParcelizer(this.inspectorView.AudioAttributesCompatParcelizer.getVisibility() != View.VISIBLE, false);
    }

    public VisibilityToggleListener(TextInputInspectorView textInputInspectorView) {
        this.inspectorView = textInputInspectorView;
    }
}
