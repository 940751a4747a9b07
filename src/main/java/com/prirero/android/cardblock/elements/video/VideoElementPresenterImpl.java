/*
 * Decides from a single config whether the view shows a video, and reaches the view only through
 * VideoElementView.
 */
package com.prirero.android.cardblock.elements.video;

/**
 * Maps a video config onto the view: a config with a url enables the player with it, one without
 * disables it.
 */
public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {

    private final VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig videoElementConfig) {
        // A null config throws, whereas a missing url only disables the player.
        if (videoElementConfig == null) {
            throw new RuntimeException("Video config is NULL!");
        }
        String url = videoElementConfig.getUrl();
        // An empty string counts as no url, so "" disables the video.
        if (url == null || url.isEmpty()) {
            videoElementView.disableVideo();
            return;
        }
        // The view is enabled before the url is set, on every setup call.
        videoElementView.enableVideo();
        videoElementView.setVideoUrl(url);
    }
}
