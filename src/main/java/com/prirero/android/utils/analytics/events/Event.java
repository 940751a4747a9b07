/*
 * Base analytics event that pairs a name with a property object. The one-argument constructor
 * starts with a DefaultAnalyticProperty, which subclasses fill in or swap out through setProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

import common.AnalyticProperty;
import common.DefaultAnalyticProperty;

public class Event implements AnalyticEvent {
    /**
     * Serialized under the JSON key name.
     */
    @JsonProperty("name")
    private String eventName;

    private AnalyticProperty properties;


    public Event(String eventName) {
        this(eventName, new DefaultAnalyticProperty());
    }

    public Event(String eventName, DefaultAnalyticProperty properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public AnalyticProperty getProperty() {
        return properties;
    }

    public void setProperty(AnalyticProperty property) {
        this.properties = property;
    }

    public String getEventName() {
        return eventName;
    }
}
