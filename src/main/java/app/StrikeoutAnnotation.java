/*
 * Markup annotation whose getType always returns STRIKEOUT. One constructor passes parameters
 * straight to the base class; the other takes an int and a list of rectangles.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class StrikeoutAnnotation extends MarkupAnnotationBase
{
    @Override
    public final AnnotationType getType() {
        return AnnotationType.STRIKEOUT;
    }
    
    public StrikeoutAnnotation(final q1 pdfAnnotationParams, final boolean b) {
        super(pdfAnnotationParams, b);
    }
    
    public StrikeoutAnnotation(final int n, final List<RectF> list) {
        super(n);
        // The rectangles are applied only after super(n) has built the base annotation.
        this.setRects(list);
    }
}
