// Stand-in for PSPDFKit's AnnotationTool (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    ERASER, HIGHLIGHT, INSTANT_COMMENT_MARKER, INSTANT_HIGHLIGHT_COMMENT, NONE
}
