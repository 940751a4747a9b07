/*
 * Adds a default overlay text, and whether that text repeats, to secureConnectStart.
 */
package o;

public interface OverlayTextProvider extends secureConnectStart {
    String getDefaultOverlayText();

    boolean getDefaultRepeatOverlayTextSetting();
}
