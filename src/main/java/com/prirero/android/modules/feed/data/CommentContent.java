/*
 * Adds a comment's message, company, position and image URL to the fields TopLevelFeedContent
 * already reads; the image comes from the "image_url" key, unknown keys are ignored, and any
 * missing key leaves its getter returning null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {

    @JsonProperty("message")
    private String message;

    @JsonProperty("company")
    private String company;

    @JsonProperty("position")
    private String position;

    @JsonProperty("image_url")
    private String commentImageUrl;

    public String getMessage() {
        return message;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }
}
