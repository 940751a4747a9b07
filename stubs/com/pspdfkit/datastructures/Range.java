// Stand-in for PSPDFKit's Range (PSPDFKit is not served): a start position and a length.
package com.pspdfkit.datastructures;

public class Range {
    public final int startPosition;
    public final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }
}
