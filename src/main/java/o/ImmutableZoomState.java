/*
 * Immutable value holder for a camera zoom state. It returns four fixed floats through the
 * androidx ImmutableZoomState getters. equals and hashCode both work from the raw float bit
 * patterns, so they agree with each other.
 */
package o;

final class ImmutableZoomState extends androidx.camera.core.internal.ImmutableZoomState {
    private final float linearZoom;
    private final float maxZoomRatio;
    private final float minZoomRatio;
    private final float zoomRatio;

    /**
     * The arguments come in the order zoom, max, min, linear, which differs from the field order.
     * No range check is made, so the min value may exceed the max.
     */
    ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public final float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public final float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public final float getLinearZoom() {
        return this.linearZoom;
    }

    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }

    /**
     * Accepts any instance of the androidx base type and compares it through its getters. Because
     * floatToIntBits is used, NaN equals NaN, while 0.0f and -0.0f differ.
     */
    public final boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof androidx.camera.core.internal.ImmutableZoomState)) {
            return false;
        }
        androidx.camera.core.internal.ImmutableZoomState other = (androidx.camera.core.internal.ImmutableZoomState) o;
        if (Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.getZoomRatio()) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.getMaxZoomRatio()) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.getMinZoomRatio()) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.getLinearZoom())) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        // Folds each field's bits in with the 1000003 multiplier; int overflow wraps silently. If
        // zoomRatio is 0.0f, its bits are 0, so the first term is 0 ^ 1000003 = 1000003, and that
        // product overflows before maxZoomRatio is mixed in.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }
}
