/*
 * Builds a "nav_evt" event for the fixed home document id "nav_home". It replaces the
 * TimedProperty installed by PendingEvent with a NavProperty that also records the connection
 * mode.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import common.OfflineNotifier;

public class HomeEvent extends PendingEvent {

    private static final String NAV_EVT_TYPE = "nav_evt";

    private static final String NAV_DOCUMENT_ID = "nav_home";

    public HomeEvent() {
        super(NAV_EVT_TYPE);
        initProperty();
    }

    private void initProperty() {

        NavProperty property = new NavProperty();
        property.setNavDocumentId(NAV_DOCUMENT_ID);
        initConnectionModeProperty(property);

        super.setProperty(property);
    }

    public void initConnectionModeProperty(NavProperty property) {
        // ConnectionModeType.of receives true while no offline notice is showing and false while
        // one is.
        property.setConnectionMode(
                NavProperty.ConnectionModeType.of(!OfflineNotifier.getIsOfflineNotifying()));
    }
}
