/*
 * A holder with a private constructor and an empty nested package-private interface.
 */
package o;

/** The id of the window that a view is attached to. */
public final class WindowIdCompat {
    private WindowIdCompat() {
    }

    interface WindowIdImpl {
    }
}
