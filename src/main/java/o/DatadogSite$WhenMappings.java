/*
 * Marker type joining getKey and connectStart, with no members of its own.
 */
package o;

public interface DatadogSite$WhenMappings extends getKey, connectStart {
}
