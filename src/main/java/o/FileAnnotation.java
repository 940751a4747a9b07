/*
 * Represents a file annotation with a fixed, non-resizable size whose bounds updates are ignored.
 * When built with a path, it creates a resource bound to itself and registers it in its
 * properties. getResource reads that resource under the object's lock.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a9;
import com.pspdfkit.internal.c1;
import com.pspdfkit.internal.q1;

public class FileAnnotation extends AnnotationBase {
    private c1 annotationResource;

    public FileAnnotation(q1 pdfAnnotationParams, boolean notifyListeners, String path) {
        super(pdfAnnotationParams, notifyListeners);
        // With a null path no resource exists, so getResource returns null.
        if (path != null) {
            this.annotationResource = new c1(this, path);
            this.properties.setAnnotationResource(this.annotationResource);
        }
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.FILE;
    }

    @Override
    public final boolean hasFixedSize() {
        return true;
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    @Override
    public final void updateBounds(RectF rectF, RectF rectF2) {
    }

    public final ResourceContent getResource() {
        a9 resource = null;
        // The field is read under this object's monitor, and the resource from i() is returned
        // after the lock is released.
        synchronized (this) {
            c1 current = this.annotationResource;
            if (current != null) {
                resource = current.i();
            }
        }
        return resource;
    }
}
