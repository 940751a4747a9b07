/*
 * Global layout callback that hands a value held in the saved state to the inspector view,
 * together with true.
 */
package app;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class SavedStateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextInputInspectorView.SavedState savedState;
    private TextInputInspectorView view;

    public SavedStateLayoutListener(TextInputInspectorView view, TextInputInspectorView.SavedState savedState) {
        this.view = view;
        this.savedState = savedState;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // This runs on every global layout pass while registered, since it does not remove itself.
        this.view.AudioAttributesCompatParcelizer(this.savedState.IconCompatParcelizer, true);
    }
}
