/*
 * Exposes a long timestamp for the implementing value.
 */
package o;

public interface Timed {
    long timestamp();
}
