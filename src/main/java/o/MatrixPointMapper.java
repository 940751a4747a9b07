/*
 * Maps a point through the current matrix while holding a lock on this instance, so the matrix is
 * read and applied as one step.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class MatrixPointMapper extends PointMapper {
    // Returned while no matrix is set.
    private static PointF DEFAULT_POINT = new PointF(2.0f, 2.0f);
    public Matrix matrix;
    public final MappingSource source;

    public MatrixPointMapper(MappingSource source) {
        this.source = source;
    }

    @Override
    public final PointF mapPoint(float x, float y) {
        float[] points = {x, y};
        synchronized (this) {
            if (this.matrix == null) {
                return DEFAULT_POINT;
            }
            // mapPoints rewrites the array in place, so the result is read back from it.
            this.matrix.mapPoints(points);
            return new PointF(points[0], points[1]);
        }
    }
}
