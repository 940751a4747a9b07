/*
 * Attachment settings decoded from JSON. url is the only field with a setter, so the block can
 * clear or replace the attached media. The three remove labels start as empty strings and stay
 * non-null when the JSON omits them, while url, the icon urls and the type list stay null then.
 * Value equality covers the title and all eight fields.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An attachment block's content: the attached media's url (cleared when it is removed), the
 * picker icons, the remove labels and the longest video in seconds.
 */
public class AttachmentContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("gallery_icon_url")
    private String galleryIconUrl;

    @JsonProperty("camera_icon_url")
    private String cameraIconUrl;

    @JsonProperty("remove_label")
    private String removeLabel = "";

    @JsonProperty("remove_photo_label")
    private String removePhotoLabel = "";

    @JsonProperty("remove_video_label")
    private String removeVideoLabel = "";

    /**
     * Stays 0 when the JSON has no "video_max_length".
     */
    @JsonProperty("video_max_length")
    private int videoMaxLength;

    /**
     * Null when absent; the getter returns this list itself, so changes through it change this
     * content.
     */
    @JsonProperty("supported_types")
    private ArrayList<String> supportedTypes;

    public String getUrl() {
        return url;
    }

    /**
     * Changes equals and hashCode too, so this object must not be mutated while it is a key in a
     * hash-based collection.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getGalleryIconUrl() {
        return galleryIconUrl;
    }

    public String getCameraIconUrl() {
        return cameraIconUrl;
    }

    public String getRemoveLabel() {
        return removeLabel;
    }

    public String getRemovePhotoLabel() {
        return removePhotoLabel;
    }

    public String getRemoveVideoLabel() {
        return removeVideoLabel;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        AttachmentContent that = (AttachmentContent) o;
        // The int is compared directly and the nullable fields with Objects.equals, so two null
        // values count as equal.
        return videoMaxLength == that.videoMaxLength && Objects.equals(url, that.url)
                && Objects.equals(galleryIconUrl, that.galleryIconUrl)
                && Objects.equals(cameraIconUrl, that.cameraIconUrl)
                && Objects.equals(removeLabel, that.removeLabel)
                && Objects.equals(removePhotoLabel, that.removePhotoLabel)
                && Objects.equals(removeVideoLabel, that.removeVideoLabel)
                && Objects.equals(supportedTypes, that.supportedTypes);
    }

    @Override
    public int hashCode() {
        // Lists every field that equals compares, keeping the two consistent.
        return Objects.hash(super.hashCode(), url, galleryIconUrl, cameraIconUrl, removeLabel, removePhotoLabel,
                removeVideoLabel, videoMaxLength, supportedTypes);
    }
}
