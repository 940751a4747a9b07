package o;

import android.view.View;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Listener for the property inspector: when it fires with {@code true} while no view inside
 * the inspector holds focus and the request has a target, the request is passed to {@code ce.e}.
 */
public final class FocusChangeListener implements ce.e {
    private InspectorRequest request;
    private PropertyInspector inspector;

    public FocusChangeListener(InspectorRequest request, PropertyInspector inspector) {
        this.request = request;
        this.inspector = inspector;
    }

    @Override
    public final void a(boolean hasFocus) {
        InspectorRequest request = this.request;
        View view = this.inspector;
        // The event is acted on only when it reports true, no child of the inspector holds focus,
        // and the request still has a target.
        if (hasFocus && view.findFocus() == null && request.target != null) {
            ce.e(request);
            // Runs only after ce.e has received the request.
            request.controller.a(false);
        }
    }
}
