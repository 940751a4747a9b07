/*
 * Maps a reply's JSON onto BaseFeedContent's fields plus its depth, avatar, text and media,
 * skipping unknown keys; there are no setters, so values only change through deserialization.
 */
package com.prirero.android.modules.feed.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Content of a reply shown inside a feed post; level 1 is a reply to the post itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent extends BaseFeedContent {

    @JsonProperty("level")
    private int level;

    /**
     * Starts as "", so a missing key reads empty rather than null.
     */
    @JsonProperty("avatar_url")
    private String avatarUrl = "";

    @JsonProperty("message")
    private String message;

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("video_url")
    private String videoUrl;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;

    public int getLevel() {
        return level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so only a non-empty video_url counts; a reply
     * with a video_id but no video_url is not video content.
     */
    public boolean isVideoContent() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }
}
