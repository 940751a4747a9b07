/*
 * A mutable int that code can share by reference.
 */
package common;

public final class IntHolder {
    public int value;
}
