/*
 * Adds three JSON keys to NavDoc: doc_id, parent_doc_id and url. Only docId has a setter, so it
 * alone can change after the document is read, while parentDocId and url stay as deserialized.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.NavDoc;

public class NoteNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    // The server document that holds the notes, once one is created.
    @JsonProperty("doc_id")
    private String docId;

    // The document that the notes are taken on.
    @JsonProperty("parent_doc_id")
    private String parentDocId;

    @JsonProperty("url")
    private String url;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public String getUrl() {
        return url;
    }
}
