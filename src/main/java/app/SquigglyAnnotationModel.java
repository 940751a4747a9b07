/*
 * A squiggly-underline markup annotation model, created either from stored properties or from a
 * page index plus text rectangles.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class SquigglyAnnotationModel extends MarkupAnnotationModel {

    public SquigglyAnnotationModel(q1 properties, boolean internallyCreated) {
        super(properties, internallyCreated);
    }

    public SquigglyAnnotationModel(int pageIndex, List<RectF> rectList) {
        super(pageIndex);
        // The rectangles go to the markup base's setRects after the page index has been set.
        setRects(rectList);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.SQUIGGLY;
    }
}
