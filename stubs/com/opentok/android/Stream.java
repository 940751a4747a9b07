// Stand-in for OpenTok's Stream (the served SDK 2.15.3 needs its native library): one participant's published media.
package com.opentok.android;

public final class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final Connection connection;
    private final String streamId;
    private final StreamVideoType videoType;
    boolean audio;
    boolean video;

    public Stream(Connection connection, String streamId, StreamVideoType videoType, boolean audio, boolean video) {
        this.connection = connection;
        this.streamId = streamId;
        this.videoType = videoType;
        this.audio = audio;
        this.video = video;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean hasAudio() {
        return audio;
    }

    public boolean hasVideo() {
        return video;
    }

    public StreamVideoType getStreamVideoType() {
        return videoType;
    }
}
