/*
 * Builds the "login_evt" event. It replaces the default property with a LoginProperty carrying the
 * activation type, spot key, login state and optional package id.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.analytics.properties.LoginProperty;

public class LoginEvent extends Event implements AnalyticEvent {

    private static final String LOGIN_EVENT = "login_evt";

    public LoginEvent(ActivationInfo.Type type, String spotKey, LoginProperty.State state) {
        // Without a package id, the property's package id is set to null.
        this(type, spotKey, state, null);
    }

    public LoginEvent(ActivationInfo.Type type, String spotKey, LoginProperty.State state,
                      Integer packageId) {
        // Event's constructor installs a DefaultAnalyticProperty, which initProperty then
        // replaces.
        super(LOGIN_EVENT);
        initProperty(type, spotKey, state, packageId);
    }


    private void initProperty(ActivationInfo.Type type, String spotKey, LoginProperty.State state,
                              Integer packageId) {
        LoginProperty property = new LoginProperty();
        property.setType(type);
        property.setSpotKey(spotKey);
        property.setState(state);
        property.setPackageId(packageId);
        super.setProperty(property);
    }
}
