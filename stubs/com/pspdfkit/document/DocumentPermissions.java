// Stand-in for PSPDFKit's DocumentPermissions (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.document;

public enum DocumentPermissions {
    EXTRACT
}
