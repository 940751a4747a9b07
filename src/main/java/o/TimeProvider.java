/*
 * A single method that returns the time as a long; implementations choose the clock.
 */
package o;

/** A source of the current time in milliseconds. */
public interface TimeProvider {
    long getTime();
}
