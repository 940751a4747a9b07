/*
 * Marker type joining six interfaces, with no members of its own.
 */
package o;

public interface DatadogSite extends getKey.Builder,
        connectStart.Builder, $values.Builder, dnsStart,
        responseHeadersEnd, getRumResourceAttributesProvider$dd_sdk_android_release{
}
