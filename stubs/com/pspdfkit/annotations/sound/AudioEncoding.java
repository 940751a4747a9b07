// Stand-in for PSPDFKit's AudioEncoding (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    SIGNED
}
