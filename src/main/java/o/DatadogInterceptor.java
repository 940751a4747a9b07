/*
 * Marker type extending getKey.Builder, with no members of its own.
 */
package o;

public interface DatadogInterceptor extends getKey.Builder {
}
