// Stand-in for PSPDFKit's PageScrollDirection (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
