// Stand-in for PSPDFKit's ActionType (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO_REMOTE, IMPORT_DATA, RESET_FORM
}
