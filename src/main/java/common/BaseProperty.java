/*
 * Adds the nav document id, the document id and type, a do-not-track flag and an action to the
 * shared analytics fields. doNotTrack is a boxed Boolean, so it stays null until it is set.
 */
package common;

/**
 * Properties of an event about a nav document.
 */
public class BaseProperty extends AnalyticProperty {

    public String navDocumentId;
    public String documentId;
    public String documentType;
    public Boolean doNotTrack;
    public String action;

    public final void setNavDocumentId(String navDocumentId) {
        this.navDocumentId = navDocumentId;
    }

    public final void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public final void setDoNotTrack(Boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public final void setAction(String action) {
        this.action = action;
    }
}
