/*
 * Adds the spot key, package id, branding and error code to the shared analytics fields. The
 * Integer fields are boxed, so an unset id or code stays null rather than reading as zero.
 */
package common;

/**
 * Properties of an activation or login event.
 */
public class AnalyticsProperty extends AnalyticProperty {

    public String spotKey;
    public Integer packageId;
    public String appBranding;
    public Integer errorCode;

    public final void setSpotKey(String spotKey) {
        this.spotKey = spotKey;
    }

    public final void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public final void setAppBranding(String appBranding) {
        this.appBranding = appBranding;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
