// Stand-in for PSPDFKit's LineEndType (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE
}
