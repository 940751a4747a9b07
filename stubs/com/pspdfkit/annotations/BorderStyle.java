// Stand-in for PSPDFKit's BorderStyle (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum BorderStyle {
    DASHED, NONE, SOLID
}
