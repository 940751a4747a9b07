// Stand-in for PSPDFKit's AnnotationZIndexMove (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum AnnotationZIndexMove {
    MOVE_BACKWARD, MOVE_FORWARD, MOVE_TO_BACK, MOVE_TO_FRONT
}
