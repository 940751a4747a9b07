// Stand-in for PSPDFKit's shrunk recyclable-view contract (internal.xk; PSPDFKit is not served).
package com.pspdfkit.internal;

public interface xk {
    void recycle();
}
