/*
 * A plain holder of two public mutable int positions, with no logic.
 */
package o;

public final class DecryptionCursor {
    public int index;
    public int position;
}
