/*
 * Supplies wall-clock time as milliseconds since the Unix epoch.
 */
package o;

public final class SystemTimeProvider implements TimeProvider {
    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }
}
