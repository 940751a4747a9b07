// Stand-in for OpenTok's Connection (the served SDK 2.15.3 needs its native library): one client's connection to a session.
package com.opentok.android;

public final class Connection {
    private final String connectionId;
    private final String data;

    public Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }
}
