/*
 * A mutable int holder that code can pass around and update by reference.
 */
package o;

/** The decoder's loop counter; a plain field. */
public final class getRunAttemptCountHolder {
    public int write;
}
