package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingParticipant implements Serializable {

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
}
