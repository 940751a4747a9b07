// Stand-in for PSPDFKit's PageScrollMode (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    CONTINUOUS, PER_PAGE
}
