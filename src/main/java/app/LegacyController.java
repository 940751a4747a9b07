/*
 * A deprecated interface with a paired start and stop lifecycle.
 */
package app;

@Deprecated
public interface LegacyController {
    void start();

    void stop();
}
