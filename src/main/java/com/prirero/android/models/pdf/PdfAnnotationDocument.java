/*
 * Unknown keys are ignored while reading; the annotation list starts empty, so a reply without
 * "annotations" gives an empty list, and getAnnotations returns that live list.
 */
package com.prirero.android.models.pdf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** The user's annotations of one document, as the server stores them. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PdfAnnotationDocument {

    @JsonProperty("annotations")
    private List<PdfAnnotation> annotations = new ArrayList<>();

    public List<PdfAnnotation> getAnnotations() {
        return annotations;
    }
}
