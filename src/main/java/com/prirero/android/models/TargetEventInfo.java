/*
 * Plain holder that Jackson fills from "event_id" and "person_id", or that code builds directly
 * with the two-argument constructor.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The event and person that a push or a notification is meant for.
 */
public class TargetEventInfo {

    @JsonProperty("event_id")
    private String eventId;

    @JsonProperty("person_id")
    private String personId;

    /**
     * Lets Jackson create the object before it sets the fields from JSON.
     */
    public TargetEventInfo() {
    }

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }
}
