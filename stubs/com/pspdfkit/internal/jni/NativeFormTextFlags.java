// Stand-in for PSPDFKit's NativeFormTextFlags (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.internal.jni;

public enum NativeFormTextFlags {
    DO_NOT_SCROLL, DO_NOT_SPELL_CHECK, MULTI_LINE, PASSWORD
}
