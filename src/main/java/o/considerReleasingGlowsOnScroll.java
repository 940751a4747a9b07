/*
 * Draws a corner as one straight cut from (0, radius × interpolation) to (radius × interpolation,
 * 0).
 */
package o;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class considerReleasingGlowsOnScroll extends CornerTreatment {
    float lastValue = -1.0f;

    @Override
    public final void getCornerPath(ShapePath path, float angle, float interpolation, float radius) {
        path.reset(0.0f, radius * interpolation, 180.0f, 90.0f);
        double radiusValue = (double) radius;
        double scale = (double) interpolation;
        // sin(90°) is 1 and sin(0°) is 0, so with radius 8 and interpolation 0.5 the line ends at
        // (4, 0).
        path.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * radiusValue * scale), (float) (Math.sin(Math.toRadians(0.0d)) * radiusValue * scale));
    }
}
