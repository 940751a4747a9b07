/*
 * Gives a corner size equal to a fixed fraction of the bounding rectangle's height, with equality
 * and hashing based on that fraction.
 */
package o;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class HeightScale implements CornerSize {
    private final float scale;

    public HeightScale(float f) {
        this.scale = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // For example, a scale of 0.5 on a rectangle 40 high gives a corner size of 20.
        return rectF.height() * this.scale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeightScale)) {
            return false;
        }
        if (this.scale != ((HeightScale) obj).scale) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.scale)});
    }
}
