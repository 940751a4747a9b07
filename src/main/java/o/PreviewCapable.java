/*
 * Adds a preview on/off query to the ConnectionStart contract.
 */
package o;

public interface PreviewCapable extends ConnectionStart {
    boolean isPreviewEnabled();
}
