/*
 * A mutable int that starts at zero and is shared by reference.
 */
package o;

public final class ForegroundInfoHolder {
    public int value = 0;
}
