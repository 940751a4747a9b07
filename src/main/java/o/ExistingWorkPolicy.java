/*
 * Holds a mutable index and length pair as two public int fields, with no behaviour.
 */
package o;

public final class ExistingWorkPolicy {
    public int index;
    public int length;
}
