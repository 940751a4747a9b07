package shared;

public final class CharCipherState {
    public int index;
    public int offset;

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static char[] decode(long key, char[] encoded, int seed) {
        throw hidden();
    }
}
