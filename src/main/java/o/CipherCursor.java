/*
 * Public int and char fields beside a decode method that always throws
 * UnsupportedOperationException, so it never returns an array.
 */
package o;

public final class CipherCursor {
    public int index;
    public int position;
    public int shift;
    public int offset;
    public char current;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] decode(long key, char[] encoded, int seed) {
        throw hidden();
    }
}
