/*
 * Holds three public ints, left, right and position; both static helpers throw
 * UnsupportedOperationException on every call.
 */
package o;

public final class BlockCipherState {
    public int left;
    public int right;
    public int position;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static void shuffleKey(int[] keys) {
        throw hidden();
    }

    public static int round(int value) {
        throw hidden();
    }
}
