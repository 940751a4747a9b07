/*
 * Maps the settings of a document viewer: feature switches, allowed orientations, annotation
 * types, live voting and slide session settings, and extra action bar buttons. Several getters
 * derive a value instead of returning a field. The document location falls back to getUrl(), and
 * the orientation list becomes a portrait-only flag. Annotation permissions come from a loosely
 * typed value that is turned into a list through CouchTyper.asList and matched against
 * PdfAnnotationType string values. getUrl and getParentDocId come from the NoteNavDoc parent.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdocsections.ActionBarButtonData;
import com.prirero.android.models.navdocsections.LiveSlidesSettings;
import com.prirero.android.models.navdocsections.LiveVotingSettings;
import com.prirero.android.models.pdf.PdfAnnotationType;
import com.prirero.android.notes.model.NoteNavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentNavDoc extends NoteNavDoc {

    /**
     * Typed as Object and only turned into a list of strings by getAllowedAnnotationTypes when it
     * is read.
     */
    @JsonProperty("annotations")
    private Object annotations;

    @JsonProperty("live_polling")
    private LiveVotingSettings liveVotingSettings;

    @JsonProperty("slidesession")
    private LiveSlidesSettings liveSlidesSettings;

    @JsonProperty("file_sharing_enabled")
    private boolean fileSharingEnabled = false;

    @JsonProperty("text_reflow_enabled")
    private boolean textReflowEnabled = false;

    @JsonProperty("follow_link_enabled")
    private boolean documentLinksEnabled = false;

    /**
     * The thumbnail page bar is the only feature switch in this class that is on by default.
     */
    @JsonProperty("thumbnails_bar_enabled")
    private boolean pageBarEnabled = true;

    @JsonProperty("text_select_and_copy_enabled")
    private boolean selectAndCopyEnabled = false;

    @JsonProperty("text_search_enabled")
    private boolean textSearchEnabled = false;

    /**
     * Starts empty, and isPortraitOnly reads an empty list as portrait only.
     */
    @JsonProperty("orientations")
    private List<String> orientations = new ArrayList<>();

    @JsonProperty("doc_location")
    private String docLocation;

    @JsonProperty("navbar_right_items")
    private List<ActionBarButtonData> actionBarButtons;

    private static final long serialVersionUID = -855468535331462845L;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either falls back to getUrl(). For
     * example, a doc_location of "" returns the URL.
     */
    public String getDocLocation() {
        return !TextUtils.isEmpty(docLocation) ? docLocation : getUrl();
    }

    public LiveVotingSettings getLiveVotingSettings() {
        return liveVotingSettings;
    }

    public boolean isLiveVotingEnabled() {
        // Missing settings mean voting is off.
        return liveVotingSettings != null && liveVotingSettings.isEnabled();
    }

    public LiveSlidesSettings getLiveSlidesSettings() {
        return liveSlidesSettings;
    }

    public boolean isLiveSlidesEnabled() {
        // Slides count as enabled when the settings exist and report isValid, not through a
        // separate enabled switch.
        return liveSlidesSettings != null && liveSlidesSettings.isValid();
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isTextReflowEnabled() {
        return textReflowEnabled;
    }

    public boolean isSelectAndCopyEnabled() {
        return selectAndCopyEnabled;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isPortraitOnly() {
        // True unless the list holds the exact, case-sensitive string "landscape". For example,
        // ["portrait","landscape"] gives false, while ["portrait"] or null gives true.
        return orientations == null || orientations.isEmpty() || !orientations.contains("landscape");
    }

    public boolean hasParentDoc() {
        return getParentDocId() != null;
    }

    public boolean isAnyAnnotationsAllowed() {

        List<String> allowedAnnotationTypes = getAllowedAnnotationTypes();

        // Requires a parent doc as well as text or highlight permission. The two getters below
        // skip the parent check, so with no parent doc isHighlightAnnotationsAllowed can be true
        // while this method returns false.
        return hasParentDoc() && (
            allowedAnnotationTypes.contains(PdfAnnotationType.TEXT.getStringValue()) ||
                allowedAnnotationTypes.contains(PdfAnnotationType.HIGHLIGHT.getStringValue())
        );
    }

    public boolean isTextAnnotationsAllowed() {

        return getAllowedAnnotationTypes().contains(
                PdfAnnotationType.TEXT.getStringValue()
            );
    }

    public boolean isHighlightAnnotationsAllowed() {
        return getAllowedAnnotationTypes().contains(
                PdfAnnotationType.HIGHLIGHT.getStringValue()
            );
    }

    /**
     * Get list of annotation types that should be allowed on the document
     *
     * @return List of allowed annotation types, text or/and highlight.
     */
    protected List<String> getAllowedAnnotationTypes() {
        // The contains calls above use the returned list directly, and subclasses may override
        // this method to supply their own types.
        return CouchTyper.asList(annotations);
    }

    public List<ActionBarButtonData> getActionBarButtons() {

        // A null field yields the shared immutable empty list, so callers must not add to the
        // result.
        return actionBarButtons == null ? Collections.<ActionBarButtonData>emptyList() : actionBarButtons;
    }

    public boolean isDocumentLinksEnabled() {
        return documentLinksEnabled;
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }
}
