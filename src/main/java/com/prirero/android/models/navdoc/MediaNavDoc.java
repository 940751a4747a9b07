/*
 * Maps a media item on top of HttpNavDoc: a media URL with an Android-specific override, a title,
 * a video id and an autoplay switch that callers can change after parsing.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MediaNavDoc extends HttpNavDoc {

    private static final long serialVersionUID = 4715096336117961217L;

    @JsonProperty("media_url")
    private String mediaUrl;

    @JsonProperty("media_url_android")
    private String mediaUrlAndroid;

    @JsonProperty("media_title")
    private String mediaTitle;

    /**
     * False when "autoplay" is absent, and setAutoPlay can change it later.
     */
    @JsonProperty("autoplay")
    private boolean autoPlay;

    @JsonProperty("video_id")
    private String videoId;

    public String getMediaUrl() {

        // The Android URL wins only when it is non-empty. For example, media_url_android "" with
        // media_url "a" returns "a".
        return !TextUtils.isEmpty(mediaUrlAndroid) ? mediaUrlAndroid : mediaUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getVideoId() {
        return videoId;
    }
}
