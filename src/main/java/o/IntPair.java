package o;

/**
 * IntPair is a mutable pair of two integers.
 */
public final class IntPair {
    /**
     * Plain mutable holder with no equals or hashCode.
     */
    public int first;
    public int second;
}
