/*
 * Holds an empty byte array and a static decode method that always throws
 * UnsupportedOperationException, so no call to it returns normally.
 */
package o;

public final class StringTable {
    public static final byte[] data = {};

    private StringTable() {
    }

    public static void decode(byte key, byte offset, byte length, Object[] out) {
        throw new UnsupportedOperationException("The hidden string is not available");
    }
}
