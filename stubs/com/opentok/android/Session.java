// Stand-in for OpenTok's Session (the served SDK 2.15.3 needs its native library): a call session that connects
// locally, publishes the local stream and echoes signals back to this client, as the service does for every connection.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private Connection connection;
    private SessionListener sessionListener;
    private SignalListener signalListener;

    public Session(Context context, String apiKey, String sessionId) {
        this.sessionId = sessionId;
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void connect(String token) {
        // The token is never checked: every connect succeeds with a fresh random connection id,
        // while OpenTok validates the token and reports a bad one through onError.
        connection = new Connection(UUID.randomUUID().toString(), "");
        main.post(() -> {
            if (sessionListener != null) sessionListener.onConnected(this);
        });
    }

    public void disconnect() {
        main.post(() -> {
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
        connection = null;
    }

    public void publish(PublisherKit publisher) {
        publisher.stream = new Stream(connection, UUID.randomUUID().toString(),
                Stream.StreamVideoType.StreamVideoTypeCamera, publisher.getPublishAudio(), publisher.getPublishVideo());
    }

    public void unpublish(PublisherKit publisher) {
        publisher.stream = null;
    }

    public void subscribe(SubscriberKit subscriber) {
        main.post(() -> {
            // Reports the subscriber connected at once, even for a stream that no one publishes,
            // and no audio or video follows.
            if (subscriber.subscriberListener != null) subscriber.subscriberListener.onConnected(subscriber);
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
    }

    public void sendSignal(String type, String data) {
        Connection from = connection;
        main.post(() -> {
            if (signalListener != null) signalListener.onSignalReceived(this, type, data, from);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
