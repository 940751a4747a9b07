package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.Objects;

public class AttachmentContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("gallery_icon_url")
    private String galleryIconUrl = "";

    @JsonProperty("camera_icon_url")
    private String cameraIconUrl = "";

    @JsonProperty("video_max_length")
    private int videoMaxLength;

    @JsonProperty("supported_types")
    private ArrayList<String> supportedTypes = new ArrayList<>();

    @JsonProperty("remove_label")
    private String removeLabel = "";

    @JsonProperty("remove_photo_label")
    private String removePhotoLabel = "";

    @JsonProperty("remove_video_label")
    private String removeVideoLabel = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGalleryIconUrl() {
        return galleryIconUrl;
    }

    public String getCameraIconUrl() {
        return cameraIconUrl;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        AttachmentContent that = (AttachmentContent) o;
        return videoMaxLength == that.videoMaxLength && Objects.equals(url, that.url)
                && Objects.equals(galleryIconUrl, that.galleryIconUrl) && Objects.equals(cameraIconUrl, that.cameraIconUrl)
                && Objects.equals(supportedTypes, that.supportedTypes) && Objects.equals(removeLabel, that.removeLabel)
                && Objects.equals(removePhotoLabel, that.removePhotoLabel) && Objects.equals(removeVideoLabel, that.removeVideoLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), url, galleryIconUrl, cameraIconUrl, videoMaxLength, supportedTypes,
                removeLabel, removePhotoLabel, removeVideoLabel);
    }
}
