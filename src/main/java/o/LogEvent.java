/*
 * Declares an abstract log event with an event code, wall-clock and uptime timestamps, network
 * connection info, payload bytes, timezone offset and log source. It also declares an abstract
 * builder whose setters return the builder for chaining and whose build method produces the event.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class LogEvent {

    public abstract Integer getEventCode();

    public abstract long getEventTimeMs();

    public abstract long getEventUptimeMs();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    public abstract byte[] getPayload();

    public abstract long getTimezoneOffsetSeconds();

    public abstract String getLogSource();

    public abstract static class Builder {

        public abstract Builder setEventCode(Integer l);

        public abstract Builder setEventTimeMs(long l);

        public abstract Builder setEventUptimeMs(long l);

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);

        public abstract Builder setPayload(byte[] b);

        public abstract Builder setTimezoneOffsetSeconds(long l);

        public abstract Builder setLogSource(String s);

        public abstract LogEvent build();

    }

}
