/*
 * Models an ink annotation whose strokes are stored in property 100 as lists of points and whose
 * width is stored in property 101. When there is an internal annotation, the unclamped width is
 * mirrored into its additional data. applyBoundsChange moves every point from one rectangle to the
 * other and scales the width by their width ratio. hasMeasurableSize reports whether the strokes
 * span more than one point.
 */
package common;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotationModel extends BaseAnnotationModel implements InkModel
{
    public InkAnnotationModel(final int index) {
        super(index);
    }
    
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.INK;
    }
    
    @Override
    final BaseAnnotationModel createCopy() {
        // The copy is built on a new q1 made from this model's properties, and its internal
        // annotation is prepared before the copy is returned.
        final InkAnnotationModel copy = new InkAnnotationModel(new q1(this.properties), true);
        copy.internalAnnotation.prepareForCopy();
        return copy;
    }
    
    public final void setLineWidth(final float width) {
        if (this.hasInternalAnnotation()) {
            this.internalAnnotation.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(width), false);
        }
        // Property 101 is updated even when there is no internal annotation to record the actual
        // width.
        this.properties.a(101, Float.valueOf(width));
    }
    
    @Override
    public final void applyBoundsChange(RectF rectF, final RectF rectF2) {
        List list;
        // A missing lines property counts as empty, and an empty one leaves the bounds change with
        // nothing to do.
        if ((list = this.properties.a(100, List.class)) == null) {
            list = new ArrayList();
        }
        if (list.isEmpty()) {
            return;
        }
        final ArrayList<ArrayList<PointF>> lines = new ArrayList<ArrayList<PointF>>(list.size());
        float scale;
        final float ratio = scale = rectF.width() / rectF2.width();
        if (!wp.a(ratio)) {
            // When wp.a rejects the ratio, the width is left unscaled. For example, widths 200 and
            // 100 give a scale of 2.
            scale = 1.0f;
        }
        float lineWidth;
        // Prefer the recorded actual width. Fall back to property 101 (default 0) when it is
        // absent or unparsable.
        if (this.hasInternalAnnotation() && this.internalAnnotation.getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            float parsedWidth;
            try {
                parsedWidth = Float.parseFloat(this.internalAnnotation.getAdditionalData("InkAnnotation.ActualLineWidth"));
            }
            catch (NumberFormatException ex) {
                parsedWidth = this.properties.a(101, 0.0f);
            }
            lineWidth = parsedWidth;
        }
        else {
            lineWidth = this.properties.a(101, 0.0f);
        }
        final float halfWidth = lineWidth / 2.0f;
        final float scaledHalfWidth = scale * halfWidth;
        // A single point has no extent, so the stroke width is only taken into account otherwise
        final boolean inset = list.size() > 1 || ((List<PointF>)list.get(0)).size() != 1;
        if (inset) {
            // The caller's rectangles are changed only temporarily. The matching insets after the
            // matrix is built restore them.
            rectF.inset(scaledHalfWidth, -scaledHalfWidth);
            rectF2.inset(halfWidth, -halfWidth);
        }
        final Matrix matrix = wp.a(rectF, rectF2);
        if (inset) {
            rectF.inset(-scaledHalfWidth, scaledHalfWidth);
            rectF2.inset(-halfWidth, halfWidth);
        }
        for (final List<PointF> points : (List<List<PointF>>) list) {
            final ArrayList<PointF> line = new ArrayList<PointF>(points.size());
            for (final PointF point : points) {
                // Each point is copied before it is transformed, so the previously stored point
                // objects are not modified.
                final PointF pointF = new PointF(point.x, point.y);
                wp.a(pointF, matrix);
                line.add(pointF);
            }
            lines.add(line);
        }
        ik.a((Object)lines, "lines");
        this.properties.a(100, lines);
        final float newLineWidth = scaledHalfWidth * 2.0f;
        // The property is clamped to at least 1, but the unscaled-by-clamp value is written back
        // afterwards. For example, width 0.6 at scale 0.5 stores 0.3 as the actual width and 1.0
        // in property 101, so later resizes start from 0.3.
        this.setLineWidth(Math.max(newLineWidth, 1.0f));
        if (this.hasInternalAnnotation()) {
            this.internalAnnotation.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(newLineWidth), false);
        }
    }
    
    @Override
    public final boolean hasMeasurableSize() {
        List list;
        if ((list = this.properties.a(100, List.class)) == null) {
            list = new ArrayList();
        }
        // True for two or more lines, or for a single line with at least two points. An empty list
        // gives false.
        return list != null && list.size() > 0 && (list.size() > 1 || ((List)list.get(0)).size() > 1);
    }
    
    /**
     * Used by createCopy to wrap an existing property set.
     */
    public InkAnnotationModel(final q1 properties, final boolean b) {
        super(properties, b);
    }
}
