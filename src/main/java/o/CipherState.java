/*
 * Holds public int and char fields and many static methods on int arrays and ints. Every method
 * throws the exception built by hidden() before doing anything else, so no array passed in is
 * changed and nothing is returned.
 */
package o;

public final class CipherState {
    public int index;
    public int left;
    public int right;
    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
    public int rowA;
    public int rowB;
    public int colA;
    public int colB;
    public char current;
    public char previous;
    public int offset;
    public char value;
    public char lastChar;

    /**
     * Builds a new exception on each call with a fixed message; its stack trace is captured here,
     * so the top frame is hidden() and the next one the calling method.
     */
    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] decode(long key, char[] encoded, int seed) {
        throw hidden();
    }

    public static void advanceKey(int[] keys) {
        throw hidden();
    }

    public static void advanceKeys(int[] keys) {
        throw hidden();
    }

    public static void expandKeys(int[] keys) {
        throw hidden();
    }

    public static void mixKey(int[] keys) {
        throw hidden();
    }

    public static void mixKeys(int[] keys) {
        throw hidden();
    }

    public static void prepareKey(int[] keys) {
        throw hidden();
    }

    public static void prepareKeys(int[] keys) {
        throw hidden();
    }

    public static void rotateKeys(int[] keys) {
        throw hidden();
    }

    public static void updateKeys(int[] keys) {
        throw hidden();
    }

    public static int feistel(int value) {
        throw hidden();
    }

    public static int mix(int value) {
        throw hidden();
    }

    public static int round(int value) {
        throw hidden();
    }

    public static int roundFunction(int value) {
        throw hidden();
    }

    public static int substitute(int value) {
        throw hidden();
    }

    public static int transform(int value) {
        throw hidden();
    }
}
