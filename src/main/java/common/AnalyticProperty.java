/*
 * Holds the app name, version and id that every analytics event carries. The fields are public,
 * and the setters are final, so subclasses add fields but cannot change how these are set.
 */
package common;

/**
 * The properties sent with an analytics event; each kind of event adds its own.
 */
public abstract class AnalyticProperty {

    public String appName;
    public String appVersion;
    public String appId;
    /** Seconds that a timed event lasted; set when its timing stops. */
    public long duration;

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }
}
