/*
 * Holds one participant's names and image URL, each starting as "" so a missing key reads empty.
 * equals and hashCode use the same four fields, keeping equal participants' hashes equal, which
 * MeetingContent's list comparison and hash rely on.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A participant shown on a meeting block's avatar; missing names and image read as empty.
 */
public class MeetingParticipant implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name = "";

    @JsonProperty("last_name")
    private String lastName = "";

    @JsonProperty("full_name")
    private String fullName = "";

    @JsonProperty("image_url")
    private String imageUrl = "";

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a MeetingParticipant.
        if (o == null || getClass() != o.getClass()) return false;
        MeetingParticipant that = (MeetingParticipant) o;
        // Objects.equals tolerates a field set to null by an explicit JSON null.
        return Objects.equals(name, that.name) && Objects.equals(lastName, that.lastName)
                && Objects.equals(fullName, that.fullName) && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lastName, fullName, imageUrl);
    }
}
