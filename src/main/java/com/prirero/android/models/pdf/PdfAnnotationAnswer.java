/*
 * Reads the server's reply after annotations are saved; unknown keys are ignored, so extra fields
 * do not fail parsing. "status" and "id" land in documentStatus and documentId, which are null
 * when absent.
 */
package com.prirero.android.models.pdf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The server's answer to saved annotations: whether their document was created or updated, and its id. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PdfAnnotationAnswer {

    @JsonProperty("status")
    private String documentStatus;

    @JsonProperty("id")
    private String documentId;

    public String getDocumentStatus() {
        return documentStatus;
    }

    public String getDocumentId() {
        return documentId;
    }
}
