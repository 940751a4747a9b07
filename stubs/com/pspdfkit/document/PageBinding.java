// Stand-in for PSPDFKit's PageBinding (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.document;

public enum PageBinding {
    RIGHT_EDGE
}
