/*
 * Each constant carries the lowercase name the server uses; getStringValue returns it, so
 * HIGHLIGHT gives "highlight", and no reverse lookup exists here.
 */
package com.prirero.android.models.pdf;

/** The annotation types a document's nav doc may allow, under the names the server uses. */
public enum PdfAnnotationType {
    TEXT("text"),
    HIGHLIGHT("highlight");

    private final String stringValue;

    PdfAnnotationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
