// Stand-in for PSPDFKit's FormType (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.forms;

public enum FormType {
    RADIOBUTTON, TEXT
}
