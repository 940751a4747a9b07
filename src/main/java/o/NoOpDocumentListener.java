/*
 * DocumentListener whose callbacks do nothing and return fixed answers, so subclasses override
 * only the callbacks they need.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class NoOpDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(Document document) {

    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {

    }

    @Override
    public void onPageChanged(Document document, int pageIndex) {

    }

    @Override
    public void onDocumentZoomed(Document document, int pageIndex, float scaleFactor) {

    }

    /**
     * Both click callbacks return false unconditionally.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onPageClick(Document document, int pageIndex, MotionEvent event,
                               PointF motionPocumentPosition,
                               PageAnnotation clickedAnnotation) {
        return false;
    }

    /**
     * onDocumentSave is the only callback here that returns true; the two click callbacks return
     * false.
     */
    @Override
    public boolean onDocumentSave(Document document, SaveOptions saveOptions) {
        return true;
    }

    @Override
    public void onDocumentSaved(Document document) {

    }

    @Override
    public void onDocumentSaveFailed(Document document, Throwable exception) {

    }

    @Override
    public void onDocumentSaveCancelled(Document document) {

    }

    @Override
    public void onPageUpdated(Document document, int pageIndex) {

    }
}
