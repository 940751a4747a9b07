/*
 * Both static methods throw a new UnsupportedOperationException whatever their arguments, so no
 * char array is ever returned; the two instance fields are plain public ints.
 */
package o;

public final class CharDecoder {
    public int position;
    public int offset;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] decode(long key, char[] encoded, int seed) {
        throw hidden();
    }

    public static char[] expand(long key, char[] encoded, int seed) {
        throw hidden();
    }
}
