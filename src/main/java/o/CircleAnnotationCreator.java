/*
 * Builds a circle annotation for a page, either new from a page index and a PDF rectangle or from
 * an existing q1 property object with a copy flag. getType always reports CIRCLE, and createCopy
 * uses the second form.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class CircleAnnotationCreator extends ShapeAnnotationBase {
    
    public CircleAnnotationCreator(final int pageIndex, final RectF pdfRect) {
        super(pageIndex);
        ik.a(pdfRect, "rect");
        // Stores the rectangle under property key 9 of the inherited propertyManager.
        propertyManager.a(9, pdfRect);
    }

    
    @Override
    public final AnnotationType getType() {
        return AnnotationType.CIRCLE;
    }

    
    @Override
    final AnnotationBase createCopy() {
        // The copy is built from this object's propertyManager with isCopy set to true, and its
        // internal state is prepared for copying before it is returned.
        final AnnotationBase circleAnnotation = new CircleAnnotationCreator(
                propertyManager, true);
        circleAnnotation.internalState.prepareForCopy();
        return circleAnnotation;
    }

    public CircleAnnotationCreator(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

}
