/*
 * A mutable pair of ints, index and seed, with no behaviour.
 */
package o;

public final class ScrambleState {
    public int index;
    public int seed;
}
