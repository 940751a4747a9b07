/*
 * Carries login analytics data: an outcome state, an activation type and an integer value, each
 * set through a final setter.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import common.AnalyticsProperty;

public final class LoginProperty extends AnalyticsProperty {

    public State state;
    public ActivationInfo.Type type;
    public Integer value;

    // Mark Setters
    public final void setState(State state) {
        this.state = state;
    }

    public final void setType(ActivationInfo.Type type) {
        this.type = type;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }


    // Mark internal type
    public enum State {

        Ok("ok"),
        Ko("ko"),
        Unknown("unknown");

        /**
         * Lowercase label for the state, e.g. Ko holds "ko"; the field is public and not final.
         */
        public String value;

        State(String stateValue) {
            this.value = stateValue;
        }

    }
}
