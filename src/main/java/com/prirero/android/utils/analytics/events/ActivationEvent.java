/*
 * Builds the "activate_evt" event and stores the app name, version and id on the
 * DefaultAnalyticProperty that Event's one-argument constructor installs.
 */
package com.prirero.android.utils.analytics.events;

public class ActivationEvent extends Event implements AnalyticEvent {
    private static final String ACTIVATION_EVENT = "activate_evt";

    public ActivationEvent(String appName, String appVersion, String appId) {
        super(ACTIVATION_EVENT);
        getProperty().setAppName(appName);
        getProperty().setAppVersion(appVersion);
        getProperty().setAppId(appId);
    }
}
