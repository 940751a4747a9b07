package app;

public final class CharCipher {
    public int index;
    public int offset;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] expand(long key, char[] encoded, int seed) {
        throw hidden();
    }
}
