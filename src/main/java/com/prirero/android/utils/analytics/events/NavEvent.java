/*
 * Builds the "nav_evt" event for a navigation document taken from a fragment or a document holder.
 * It copies the document id, connection mode and selected analytics parameters into a NavProperty
 * that replaces TimedEvent's TimedProperty. Equality and hash code come from the hash code of the
 * source object, not from the event name. Events built from the same source therefore compare
 * equal, even after setNavDocument.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import common.AnalyticProperty;
import o.AppLogger;
import common.NavDocHolder;
import common.OfflineNotifier;

public class NavEvent extends TimedEvent {

    private static final String NAV_EVT_TYPE = "nav_evt";

    private long dsLoadStartTimestamp;

    private NavDoc navDocument;

    /**
     * Hash of the source object, fixed at construction; it drives both hashCode and equals.
     */
    private int navFragmentInstanceHashCode;

    public NavEvent(NavFragment fragment) {
        super(NAV_EVT_TYPE);
        this.navDocument = fragment.getNavDoc();
        this.navFragmentInstanceHashCode = fragment.hashCode();
        initProperty();
    }

    public NavEvent(NavFrg navFragment) {
        super(NAV_EVT_TYPE);
        this.navDocument = navFragment.getNavDoc();
        this.navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    public NavEvent(NavDocHolder holder) {
        super(NAV_EVT_TYPE);
        this.navDocument = holder.getNavDoc();
        this.navFragmentInstanceHashCode = holder.hashCode();
        initProperty();
    }

    /**
     * Always ends by setting a NavProperty. With no document, none of its fields are set here.
     * Without analytics parameters, only the id and the connection mode are filled.
     */
    public void initProperty() {

        NavProperty property = new NavProperty();

        if (navDocument != null) {
            property.setNavDocumentId(navDocument.getId());
            initConnectionModeProperty(property);

            if (navDocument.getAnalyticParams() != null) {

                if (navDocument.getAnalyticParams().get("document_id") != null) {
                    // Values are cast to String, so a non-String value throws ClassCastException.
                    property.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
                }
                if (navDocument.getAnalyticParams().get("document_type") != null) {
                    property.setDocumentType((String) navDocument.getAnalyticParams().get("document_type"));
                }

                // An absent key yields false. A key mapped to null yields null and falls to the
                // else branch, which also sets false. A non-Boolean value throws
                // ClassCastException.
                Boolean isDoNotTrack = (Boolean) navDocument.getAnalyticParams()
                        .getOrDefault("do_not_track", false);
                if (isDoNotTrack != null) {
                    property.setDoNotTrack(isDoNotTrack);
                } else {
                    property.setDoNotTrack(false);
                }
            }
            else{
                showWarningLog("AnalyticParams for NavEvent are NULL");
            }
        } else {
            showWarningLog("navDocument is NULL");
        }

        setProperty(property);
    }

    public void initConnectionModeProperty(NavProperty property) {
        // ConnectionModeType.of receives true while no offline notice is showing.
        property.setConnectionMode(
                NavProperty.ConnectionModeType.of(!OfflineNotifier.getIsOfflineNotifying()));
    }

    @Override
    public int hashCode() {
        return navFragmentInstanceHashCode;
    }

    @Override
    public void setProperty(AnalyticProperty property) {
        super.setProperty(property);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavEvent)) {
            return false;
        }
        NavEvent secondObj = (NavEvent) obj;
        // Only the stored source hash is compared; the document and the property are ignored.
        return Objects.equals(navFragmentInstanceHashCode, secondObj.navFragmentInstanceHashCode);
    }

    /**
     * Does not rebuild the property. initProperty must run again for the new document's values to
     * appear in it.
     */
    public void setNavDocument(NavDoc navDocument) {
        this.navDocument = navDocument;
    }

    public NavDoc getNavDocument() {
        return navDocument;
    }


    public void showWarningLog(String message) {
        AppLogger.warn(message);
    }
}
