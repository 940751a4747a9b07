/*
 * Holds a session's id plus its voting and comments settings as read from JSON, and reports
 * whether each feature is switched on.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.io.Serializable;
import java.util.Map;

public class InteractiveSession implements Serializable {
    private static final long serialVersionUID = 6492884930026962588L;
    @JsonProperty("_id") protected String id;
    @JsonProperty("voting") private Map<String,Object> mVoteInfo;
    @JsonProperty("comments") private Map<String,Object> comments;

    /**
     * Gets the _id of this Interactive Session
     */
    public String getId() {
        // Never returns null; a missing _id reads as an empty string.
        return id != null ? id : "";
    }

    public Map<String,Object> getVoteInfo() {
        return mVoteInfo;
    }
    public Map<String,Object> getComments() { return comments; }

    public boolean hasVotes() {
        // Needs both a voting map and an enabled value that CouchTyper reads as true; a missing
        // enabled key counts as false.
        return mVoteInfo != null && CouchTyper.asBoolean(mVoteInfo.get("enabled"), false);
    }

    public boolean hasComments() {
        return comments != null && CouchTyper.asBoolean(comments.get("enabled"), false);
    }
}
