// Stand-in for PSPDFKit's CompareOptions (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.document.search;

public enum CompareOptions {
    CASE_INSENSITIVE, DIACRITIC_INSENSITIVE, SMART_SEARCH
}
