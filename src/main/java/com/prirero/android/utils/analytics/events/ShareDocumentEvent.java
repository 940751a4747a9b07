/*
 * Builds the "share_document_evt" event with a DocumentShareProperty holding the document_id
 * analytics parameter of the shared document.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.AppLogger;
import common.DocumentShareProperty;

public class ShareDocumentEvent extends Event {
    private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

    public ShareDocumentEvent(DocumentNavDoc navDocument) {
        super(SHARE_DOCUMENT_EVENT);
        initProperty(navDocument);
    }

    private void initProperty(DocumentNavDoc navDocument) {

        DocumentShareProperty ShareDocumentProperty = new DocumentShareProperty();


        if(navDocument != null){
            if (navDocument.getAnalyticParams() != null) {
                // A missing key leaves the id null, and a non-String value throws
                // ClassCastException.
                String docId = (String) navDocument.getAnalyticParams().get("document_id");
                ShareDocumentProperty.setDocumentId(docId);
            }
        }
        else{
            AppLogger.warn("navDocument is NULL");
        }

        // The property is set even for a null document or null parameters, in which case it has no
        // document id.
        super.setProperty(ShareDocumentProperty);
    }
}
