// Stand-in for PSPDFKit's ThemeMode (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}
