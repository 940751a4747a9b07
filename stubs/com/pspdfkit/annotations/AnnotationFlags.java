// Stand-in for PSPDFKit's AnnotationFlags (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    LOCKED, LOCKEDCONTENTS
}
