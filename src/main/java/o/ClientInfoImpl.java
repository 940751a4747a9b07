/*
 * Holds a client type and an Android client info, either of which may be null, as an immutable
 * ClientInfo value. The Builder collects the two fields and build() turns them into an instance;
 * equals and hashCode treat the pair as the object's whole identity, so two instances with equal
 * fields are interchangeable as map keys.
 */
package o;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;

final class ClientInfoImpl extends ClientInfo {
    private final ClientInfo.ClientType clientType;
    private final AndroidClientInfo androidClientInfo;

    /**
     * build() reaches the private constructor through this one, always passing 0 for the byte.
     */
    ClientInfoImpl(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo, byte b) {
        this(clientType, androidClientInfo);
    }

    private ClientInfoImpl(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final ClientInfo.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClientInfo{clientType=");
        sb.append(this.clientType);
        sb.append(", androidClientInfo=");
        sb.append(this.androidClientInfo);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Accepts any ClientInfo, not only this class, and reads the other side through its
        // getters, so another implementation with equal fields compares equal.
        if (other instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) other;
            ClientInfo.ClientType clientType = this.clientType;
            // Null-safe comparison: two null client types match, while null against non-null does
            // not; the same rule is applied to the Android client info below.
            if (clientType == null ? clientInfo.getClientType() == null : clientType.equals(clientInfo.getClientType())) {
                AndroidClientInfo androidClientInfo = this.androidClientInfo;
                AndroidClientInfo otherAndroidClientInfo = clientInfo.getAndroidClientInfo();
                if (androidClientInfo == null) {
                    if (otherAndroidClientInfo != null) {
                        return false;
                    }
                } else if (!androidClientInfo.equals(otherAndroidClientInfo)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ClientInfo.ClientType clientType = this.clientType;
        int hashCode = clientType == null ? 0 : clientType.hashCode();
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        // Mixes the two field hashes with 1000003 in int arithmetic that may overflow; with both
        // fields null the result is 1000003 * 1000003, which wraps to -721379959.
        return ((hashCode ^ 1000003) * 1000003) ^ (androidClientInfo != null ? androidClientInfo.hashCode() : 0);
    }

    /**
     * Fields left unset stay null; build() does no checking, so a ClientInfo with both fields null
     * is possible.
     */
    public static final class Builder extends ClientInfo.Builder {
        private AndroidClientInfo androidClientInfo;
        private ClientInfo.ClientType clientType;

        public Builder() {
        }

        @Override
        public final ClientInfo.Builder setClientType(ClientInfo.ClientType clientType2) {
            this.clientType = clientType2;
            return this;
        }

        @Override
        public final ClientInfo.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public final ClientInfo build() {
            // Each call creates a new instance, so later setter calls on this builder do not
            // change instances already built.
            return new ClientInfoImpl(this.clientType, this.androidClientInfo, (byte) 0);
        }
    }
}
