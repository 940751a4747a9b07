/*
 * Three public int fields and four static methods that all throw a new
 * UnsupportedOperationException; the key arrays passed in are left as they are and no int is
 * returned.
 */
package o;

public final class CipherBlock {
    public int index;
    public int left;
    public int right;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static void scheduleKeys(int[] keys) {
        throw hidden();
    }

    public static void shuffleKeys(int[] keys) {
        throw hidden();
    }

    public static int scramble(int value) {
        throw hidden();
    }

    public static int transform(int value) {
        throw hidden();
    }
}
