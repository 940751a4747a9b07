// Stand-in for PSPDFKit's ShareAction (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.document.sharing;

public enum ShareAction {
    SEND, VIEW
}
