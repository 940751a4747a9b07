// Stand-in for PSPDFKit's shrunk colour helper (internal.k5; PSPDFKit is not served): colours are stored opaque.
package com.pspdfkit.internal;

public final class k5 {
    private k5() {
    }

    public static int d(int color) {
        return color | 0xFF000000;
    }
}
