/*
 * Maps a topic's description, image URL, like and comment counts and permission flags from JSON
 * through @JsonProperty, and exposes them with read-only getters. equals and hashCode add these
 * fields to the superclass's own comparison and hash.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Objects;

public class TopicContent extends TopLevelFeedContent {

    @JsonProperty("description")
    private String description;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * Primitive flags and counts default to false and 0 when their keys are missing from the JSON.
     */
    @JsonProperty("liked")
    private boolean isLiked;

    @JsonProperty("likes_count")
    private int likesCount;

    @JsonProperty("comments_count")
    private int commentsCount;

    @JsonProperty("can_edit")
    private boolean canEdit;

    @JsonProperty("can_like")
    private boolean canLike;

    @JsonProperty("can_comment")
    private boolean canComment;

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getLikesCount() {
        return this.likesCount;
    }

    public int getCommentsCount() {
        return this.commentsCount;
    }

    public boolean isLiked() {
        return this.isLiked;
    }

    public boolean isCanEdit() {
        return this.canEdit;
    }

    public boolean isCanLike() {
        return this.canLike;
    }

    public boolean isCanComment() {
        return this.canComment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so an instance of a subclass never equals a plain
        // TopicContent.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TopicContent that = (TopicContent) o;

        // Besides the fields declared here, this also compares the inherited image and video
        // aspect ratios and video URL. Objects.equals treats two null strings as equal.
        return getLikesCount() != that.getLikesCount() ?
                false : getCommentsCount() != that.getCommentsCount() ?
                false : isLiked() != that.isLiked() ?
                false : isCanEdit() != that.isCanEdit() ?
                false : isCanLike() != that.isCanLike() ?
                false : isCanComment() != that.isCanComment() ?
                false : getImageAspectRatio() != that.getImageAspectRatio() ?
                false : !Objects.equals(getDescription(), that.getDescription()) ?
                false : !Objects.equals(getImageUrl(), that.getImageUrl()) ?
                false : !Objects.equals(getVideoUrl(), that.getVideoUrl()) ?
                false : getVideoAspectRatio() != that.getVideoAspectRatio() ?
                false : true;
    }

    @Override
    public int hashCode() {

        // Hashes only a subset of what equals compares, leaving out the video URL and video aspect
        // ratio. Equal objects still get equal hashes. Arrays.hashCode boxes the primitives and
        // depends on element order.
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                getDescription(),
                getImageUrl(),
                getLikesCount(),
                getCommentsCount(),
                isLiked(),
                isCanEdit(),
                isCanLike(),
                isCanComment(),
                getImageAspectRatio()
        });
    }
}
