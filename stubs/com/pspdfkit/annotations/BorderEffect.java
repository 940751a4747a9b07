// Stand-in for PSPDFKit's BorderEffect (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations;

public enum BorderEffect {
    CLOUDY, NO_EFFECT
}
