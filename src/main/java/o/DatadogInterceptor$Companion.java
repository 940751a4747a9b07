/*
 * Adds default, maximum and minimum text sizes as floats to secureConnectStart.
 */
package o;

public interface DatadogInterceptor$Companion extends secureConnectStart {
    float getDefaultTextSize();

    float getMaxTextSize();

    float getMinTextSize();
}
