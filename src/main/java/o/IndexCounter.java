/*
 * Holds one public mutable int that every holder of the instance reads and changes.
 */
package o;

public final class IndexCounter {
    public int value;
}
