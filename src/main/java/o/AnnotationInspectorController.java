/*
 * Keeps a property inspector in step with the annotation selected in a PdfFragment. attach binds
 * the controller to the fragment, builds a helper from it and registers a listener on the
 * fragment's annotation manager. That listener refreshes the inspector when the editing mode
 * changes and hides it when editing ends. Each refresh rebuilds the inspector views and title from
 * the currently selected annotation, and hides the inspector when there is nothing to show. detach
 * reverses the binding and the listener registration.
 */
package o;

import android.content.Context;

import com.infiniti.meetings.R;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.List;

public final class AnnotationInspectorController extends BaseInspectorController implements AnnotationInspectorCallback {
    private x0 inspectorHelper;
    private PdfFragment pdfFragment;

    /**
     * Entering editing mode does nothing here; the inspector is filled only on a mode change, on
     * attach or when it is prepared.
     */
    private final AnnotationEditingManager.AnnotationEditingListener editingModeListener = new AnnotationEditingManager.AnnotationEditingListener() {
        @Override
        public final void onEnterAnnotationEditingMode(PdfFragment pdfFragment) {
        }

        @Override
        public final void onChangeAnnotationEditingMode(PdfFragment pdfFragment) {
            updateInspector();
        }

        @Override
        public final void onExitAnnotationEditingMode(PdfFragment pdfFragment) {
            hideInspector();
        }
    };

    private void updateInspector() {
        // A refusal from the base class or any missing piece hides the inspector instead of
        // leaving views from an earlier annotation on screen.
        if (!super.canUpdate() || pdfFragment == null || pdfFragment.getCurrentlySelectedAnnotation() == null || inspectorHelper == null) {
            hideInspector();
            return;
        }

        getInspector().read();

        List<InspectorView> inspectorViews = inspectorHelper.b(pdfFragment.getCurrentlySelectedAnnotation());
        // An empty list means the selected annotation offers nothing to inspect, so the inspector
        // is hidden rather than shown blank.
        if (inspectorViews.isEmpty()) {
            hideInspector();
            return;
        }

        getInspector().setInspectorViews(inspectorViews, false);
        getInspector().setTitle(kk.a(pdfFragment.getCurrentlySelectedAnnotation().getTitle()));
    }

    @Override public final void onPreparePropertyInspector(PropertyInspector inspector) {
        super.onPreparePropertyInspector(inspector);
        updateInspector();
    }

    public AnnotationInspectorController(Context context, InspectorConfig configuration) {
        super(context, configuration);
        getInspector().setId(R.id.pspdf__annotation_editing_inspector);
        getInspector().setCancelOnTouchOutside(true);
    }

    @Override public final boolean canShowInspector() {
        if (inspectorHelper != null && pdfFragment != null && pdfFragment.getCurrentlySelectedAnnotation() != null) {
            return inspectorHelper.c(pdfFragment.getCurrentlySelectedAnnotation());
        }
        return false;
    }

    @Override public final void detach() {
        if (pdfFragment != null) {
            pdfFragment.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(editingModeListener);
            pdfFragment.unbindAnnotationInspectorController();
            pdfFragment = null;
        }
        hideInspector();
    }

    @Override public final boolean isAttached() {
        return pdfFragment != null;
    }

    @Override public final void attach(PdfFragment fragment) {
        // Detaching first removes the listener and binding from any earlier fragment, so a second
        // attach does not leave the previous fragment registered.
        detach();
        pdfFragment = fragment;
        inspectorHelper = new x0(fragment);
        pdfFragment.bindAnnotationInspectorController(this);
        pdfFragment.getAnnotationManager().addOnAnnotationEditingModeChangeListener(editingModeListener);
        // Refreshing here covers an annotation that was already selected before attaching;
        // onAttached runs last, once fragment, helper and listener are all in place.
        updateInspector();
        onAttached();
    }
}
