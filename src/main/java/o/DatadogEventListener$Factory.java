/*
 * Marker type that joins several builder and listener interfaces and declares no members of its
 * own.
 */
package o;

public interface DatadogEventListener$Factory
        extends getKey.Builder, responseHeadersEnd,
        getRumResourceAttributesProvider$dd_sdk_android_release, connectStart.Builder,
        $values.Builder, dnsStart,
        handleThrowable.Builder {
}
