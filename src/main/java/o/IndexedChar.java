/*
 * Mutable holder pairing a char value with an int index.
 */
package o;

public final class IndexedChar {
    public int index;
    public char value;
}
