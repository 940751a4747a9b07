/*
 * Contract for analytics events: a name plus a replaceable property object.
 */
package com.prirero.android.utils.analytics.events;

import common.AnalyticProperty;

public interface AnalyticEvent {

    AnalyticProperty getProperty();

    void setProperty(AnalyticProperty property);

    String getEventName();
}
