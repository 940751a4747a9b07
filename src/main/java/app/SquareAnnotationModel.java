/*
 * A rectangle-shaped annotation model that stores its bounding box when created from a page index
 * and reports the SQUARE type.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class SquareAnnotationModel extends ShapeAnnotationModel {

    public SquareAnnotationModel(final q1 properties, boolean internallyCreated) {
        super(properties, internallyCreated);
    }

    public SquareAnnotationModel(int pageIndex, RectF boundingBox) {
        super(pageIndex);
        ik.a(boundingBox, "rect");
        // Stores the box under property key 9 of the properties set up by the base constructor.
        properties.a(9, boundingBox);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.SQUARE;
    }

    @Override
    final AnnotationModel copy() {
        // The copy wraps a new q1 built from the current properties, is marked internally created,
        // and then has prepareForCopy called on its state.
        AnnotationModel copy = new SquareAnnotationModel(new q1(internalState
                .getProperties()), true);
        copy.internalState.prepareForCopy();
        return copy;
    }
}
