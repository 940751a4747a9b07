/*
 * Adds meeting fields to BlockContent and takes its title from the inherited title text. Equality
 * and hashing combine the superclass's with every field here, so two contents match only when both
 * the BlockContent part and all meeting fields agree.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A meeting block's content; start and end times are in seconds, and the meeting location is
 * either a map with a "title" or absent, in which case the plain location is shown.
 */
public class MeetingContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("location")
    private String location;

    /**
     * As an Object it takes whatever JSON value arrives: a JSON object becomes a Map, a string a
     * String, and a missing key leaves null.
     */
    @JsonProperty("meeting_location")
    private Object meetingLocation;

    @JsonProperty("start_time")
    private long startTime;

    @JsonProperty("end_time")
    private long endTime;

    @JsonProperty("status")
    private String status;

    @JsonProperty("participants")
    private List<MeetingParticipant> participants = new ArrayList<>();

    public String getTitle() {
        return getTitleText();
    }

    public String getLocation() {
        return location;
    }

    public Object getMeetingLocation() {
        return meetingLocation;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public List<MeetingParticipant> getParticipants() {
        return participants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps subclasses from ever equalling a MeetingContent, and
        // super.equals must agree before any field here is compared.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        MeetingContent that = (MeetingContent) o;
        // participants compares as an ordered list: the same two people in order A, B versus B, A
        // make the contents unequal.
        return startTime == that.startTime && endTime == that.endTime
                && Objects.equals(location, that.location)
                && Objects.equals(meetingLocation, that.meetingLocation)
                && Objects.equals(status, that.status)
                && Objects.equals(participants, that.participants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), location, meetingLocation, startTime, endTime, status, participants);
    }
}
