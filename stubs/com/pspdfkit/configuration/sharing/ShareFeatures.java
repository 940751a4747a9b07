// Stand-in for PSPDFKit's ShareFeatures (PSPDFKit is not served): the constants the code names.
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    EMBEDDED_FILE_SHARING, FREE_TEXT_ANNOTATION_SHARING, IMAGE_SHARING, NOTE_ANNOTATION_SHARING, SOUND_SHARING
}
