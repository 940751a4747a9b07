/*
 * Holds one public mutable index shared by every holder of the instance.
 */
package o;

public final class LoopCounter {
    public int index;
}
