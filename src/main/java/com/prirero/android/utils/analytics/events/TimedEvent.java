/*
 * Event base that starts with a TimedProperty and treats two events as equal when their names
 * match.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.TimedProperty;

public class TimedEvent extends Event implements AnalyticEvent {

    public TimedEvent(String eventName) {
        super(eventName);
        super.setProperty(new TimedProperty());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedEvent)) {
            return false;
        }
        TimedEvent secondObj = (TimedEvent) obj;
        return Objects.equals(getEventName(), secondObj.getEventName());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use the name; a null name makes this throw
        // NullPointerException.
        return getEventName().hashCode();
    }
}
