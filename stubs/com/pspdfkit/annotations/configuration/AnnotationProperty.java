// Stand-in for PSPDFKit's AnnotationProperty (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    ANNOTATION_NOTE
}
