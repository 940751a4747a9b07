/*
 * Has only static members: decodeTable is empty, and both decode methods always throw
 * UnsupportedOperationException instead of writing to the out array.
 */
package app;

public final class ClickController {
    public static final byte[] decodeTable = {};

    /**
     * Private, so no instance can be made.
     */
    private ClickController() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("The hidden string is not available");
    }

    public static void decodeInto(byte tag, int base, int mask, int count, short step, Object[] out) {
        throw hidden();
    }

    public static void decodeNameInto(byte tag, byte key, byte mask, Object[] out) {
        throw hidden();
    }
}
