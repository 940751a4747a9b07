/*
 * Carries navigation analytics data such as source and target views, item, action and name, plus a
 * connection mode whose enum renders as a lowercase label.
 */
package com.prirero.android.utils.analytics.properties;

import common.BaseProperty;

public class NavProperty extends BaseProperty {

    public String fromView;
    public String toView;
    public String name;

    public ConnectionModeType connectionMode;
    public String itemName;
    public String actionName;
    /**
     * Defaults to false until setFlag is called.
     */
    public boolean flag = false;
    public String customAction;

    // Mark  Setters

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setFromView(String fromView) {
        this.fromView = fromView;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setConnectionMode(ConnectionModeType connectionMode) {
        this.connectionMode = connectionMode;
    }


    /**
     * Nav property's custom type defining connectivity mode.
     */
    public enum ConnectionModeType {
        ONLINE("online"),
        OFFLINE("offline");

        private String value;

        ConnectionModeType(String value) {
            this.value = value;
        }

        /**
         * Unboxes b, so null throws NullPointerException; true maps to ONLINE, false to OFFLINE.
         */
        public static ConnectionModeType of(Boolean b) {
            return b ? ONLINE : OFFLINE;
        }

        /**
         * Prints the lowercase label, so ONLINE.toString() gives "online" rather than the constant
         * name.
         */
        @Override
        public final String toString() {
            return value;
        }

    }
}
