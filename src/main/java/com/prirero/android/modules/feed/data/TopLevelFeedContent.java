/*
 * Holds the JSON fields that topic and comment posts share, on top of BaseFeedContent; being
 * abstract, it is only filled through a subclass. The channel and each attachment are deserialized
 * into the nested FeedChannel and Attachment types, which both implement Serializable. Getters
 * return the fields as they are, and unknown keys are skipped at every level.
 */
package com.prirero.android.modules.feed.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Content of a feed post shown at the top level (topic or comment): author, channel, media,
 * attachments and the supplementary line.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TopLevelFeedContent extends BaseFeedContent {

    /**
     * Starts as "", so a post without an avatar_url reads empty rather than null.
     */
    @JsonProperty("avatar_url")
    private String avatarUrl = "";

    /**
     * Null when feed_channel is absent; callers must check before reading preposition or name.
     */
    @JsonProperty("feed_channel")
    private FeedChannel feedChannel;

    @JsonProperty("video_url")
    private String videoUrl;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;

    /**
     * A float, unlike the double image ratio; both are 0 when their key is missing.
     */
    @JsonProperty("video_aspect_ratio")
    private float videoAspectRatio;

    @JsonProperty("show_full_text")
    private boolean showFullText;

    /**
     * Starts empty so a post without attachments yields an empty list; getAttachments returns this
     * same list, so changes made through it alter the post.
     */
    @JsonProperty("attachments")
    private List<Attachment> attachments = new ArrayList<>();

    @JsonProperty("supplementary_icon_url")
    private String supplementaryIconUrl;

    @JsonProperty("supplementary_text")
    private String supplementaryText;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Decided by video_url alone: null or "" gives false even when video_id is set.
     */
    public boolean isVideoContent() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    /** The channel a post was made in, read as "preposition name". */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FeedChannel implements Serializable {
        @JsonProperty("preposition")
        private String preposition;

        @JsonProperty("name")
        private String name;

        public String getPreposition() {
            return preposition;
        }

        public String getName() {
            return name;
        }
    }

    /** A file attached to a post: its row's texts and icon, and the action a tap runs. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {
        @JsonProperty("title")
        private String title;

        @JsonProperty("subtitle")
        private String subtitle;

        @JsonProperty("icon_url")
        private String iconUrl;

        /**
         * Null when the attachment JSON has no action.
         */
        @JsonProperty("action")
        private AppScriptInfo action;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public AppScriptInfo getAction() {
            return action;
        }
    }
}
