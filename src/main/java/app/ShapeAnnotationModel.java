/*
 * A base for shape annotation models that checks the arguments of bounding-box changes and sets a
 * minimum size based on line width.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

public abstract class ShapeAnnotationModel extends AnnotationModel implements
        ResizableShape {

    ShapeAnnotationModel(final q1 properties,
            boolean internallyCreated) {
        super(properties, internallyCreated);
    }

    ShapeAnnotationModel(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public void onBoundingBoxChanged(
            final RectF newBoundingBox,
            final RectF oldBoundingBox) {
        // Each rectangle is passed to ik.a with its parameter name, and nothing else happens at
        // this level.
        ik.a(newBoundingBox, "newBoundingBox");
        ik.a(oldBoundingBox, "oldBoundingBox");
    }

    @Override
    public Size getMinimumSize() {
        float lineWidth = tm.a(this);
        float minWidth = 2.0f * lineWidth;
        // Each dimension is at least twice the line width.
        Size annotationSize = AnnotationModel.DEFAULT_MIN_SIZE;
        // For example, a line width of 5 gives a floor of 10 in both dimensions unless the default
        // minimum is larger.
        return new Size(Math.max(annotationSize.width, minWidth),
                Math.max(annotationSize.height,
                        minWidth));
    }
}
