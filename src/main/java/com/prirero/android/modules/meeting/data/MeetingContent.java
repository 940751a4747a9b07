package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeetingContent extends BlockContent {

    @JsonProperty("location")
    private String location;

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
}
