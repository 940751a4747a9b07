// Stand-in for PSPDFKit's AnnotationType (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum AnnotationType {
    CIRCLE, FILE, FREETEXT, HIGHLIGHT, INK, LINE, NOTE, POLYGON, POLYLINE, RICHMEDIA, SOUND, SQUARE, SQUIGGLY, STAMP, STRIKEOUT, WIDGET
}
