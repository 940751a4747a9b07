// Stand-in for OpenTok's PublisherKit (the served SDK 2.15.3 needs its native library): the local camera and microphone.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    private final View view;
    private final String name;
    Stream stream;
    /**
     * Stored but never called here, while OpenTok reports microphone levels to it.
     */
    AudioLevelListener audioLevelListener;
    private boolean publishAudio = true;
    private boolean publishVideo = true;

    PublisherKit(Context context, String name) {
        // This is a blank view, while OpenTok's publisher shows the camera preview in it.
        this.view = new View(context);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
        if (stream != null) stream.audio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream != null) stream.video = publishVideo;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
