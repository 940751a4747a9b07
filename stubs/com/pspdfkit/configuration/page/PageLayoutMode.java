// Stand-in for PSPDFKit's PageLayoutMode (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    AUTO, DOUBLE, SINGLE
}
