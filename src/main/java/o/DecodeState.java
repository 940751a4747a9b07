/*
 * Bundles public mutable fields for positions, characters, grid rows and columns, and counters,
 * which callers read and write directly; the class adds no checks or invariants.
 */
package o;

public final class DecodeState {
    public int index;
    public int length;
    public char current;
    public char previous;
    public int shift;
    public int count;
    public int key;
    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
    public int rotor;
    public int counter;
    public int offset;
    public char value;

    /**
     * Every call to prepare or unpack throws this exception, whatever key, array or seed it
     * receives.
     */
    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] prepare(long key, char[] encoded, int seed) {
        throw hidden();
    }

    public static char[] unpack(long key, char[] encoded, int seed) {
        throw hidden();
    }
}
