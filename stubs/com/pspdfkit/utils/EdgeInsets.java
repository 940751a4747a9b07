// Stand-in for PSPDFKit's EdgeInsets (PSPDFKit is not served): page margins.
package com.pspdfkit.utils;

public final class EdgeInsets {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public EdgeInsets() {
        this(0, 0, 0, 0);
    }

    public EdgeInsets(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
