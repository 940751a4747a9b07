/*
 * Builds strings at run time by deciphering int arrays against a static key table, and wraps a
 * caller's string between such pieces. wrapFirst and wrapSecond each start with buildPrefix, then
 * decipher two more pieces and join prefix, first piece, argument and second piece. decode maps
 * every key-table entry through a method found by reflection, then runs each pair of ints through
 * a sixteen-round Feistel network held in a CipherState, finishing with a half swap and two key
 * whitenings. initKeyTable must run before decode, since decode reads keyTable.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

public final class EncodedStrings {
    /**
     * Key entries that decode maps one by one before use; after mapping it must hold at least 18
     * ints, because the rounds read indexes 0 to 17.
     */
    private static int[] keyTable;
    /**
     * Table that methodName reads as a chain of byte differences.
     */
    public static final byte[] encodedBytes = {};
    public static final int cipherSeed = 227;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int offsetA = 0;
    private static int offsetB = 1;

    static {
        // Runs first so that keyTable is set before any method here can reach decode.
        initKeyTable();
        ViewConfiguration.getLongPressTimeout();
        int counter = offsetA + 9;
        offsetB = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            try {
                int quotient = 75 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the shared leading piece for both wrap methods.
     */
    private static String buildPrefix() {
        int counter = offsetB + 47;
        offsetA = counter % 128;
        int parity = counter % 2;
        String prefix;
        // A non-null override wins and no deciphering happens.
        if ((PrefixOverride.value == null ? 0 : 1) != 0) {
            prefix = PrefixOverride.value;
        } else {
            int counter2 = offsetA + 23;
            offsetB = counter2 % 128;
            int parity2 = counter2 % 2;
            float maxVolume = AudioTrack.getMaxVolume();
            // The sign of the maximum volume is subtracted from 31, so a positive volume gives a
            // length of 30, zero gives 31 and a negative value gives 32.
            int length = 31 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int[] encoded = {};
            Object[] out = new Object[1];
            decode(length, encoded, out);
            // Interning makes repeated calls return one shared instance for equal text.
            prefix = ((String) out[0]).intern();
            int counter3 = offsetB + 35;
            offsetA = counter3 % 128;
            int parity3 = counter3 % 2;
        }
        return prefix;
    }

    /**
     * The result is prefix, piece, str and suffix in that order; a null str is appended by
     * StringBuilder as the text "null".
     */
    public static String wrapFirst(String str) {
        StringBuilder sb = new StringBuilder().append(buildPrefix());
        // Any jump tap timeout below 65536 shifts to 0, so the piece length is 20.
        int length = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int[] encoded = {};
        Object[] out = new Object[1];
        decode(length, encoded, out);
        StringBuilder append = sb.append(((String) out[0]).intern()).append(str);
        // With an offset of 0 returned for the empty text, the suffix length is 17.
        int suffixLength = TextUtils.getOffsetBefore("", 0) + 17;
        int[] encodedSuffix = {};
        Object[] suffixOut = new Object[1];
        decode(suffixLength, encodedSuffix, suffixOut);
        String str2 = append.append(((String) suffixOut[0]).intern()).toString();
        int counter = offsetA + 121;
        offsetB = counter % 128;
        int parity = counter % 2;
        return str2;
    }

    public static String wrapSecond(String str) {
        StringBuilder sb = new StringBuilder().append(buildPrefix());
        // Gravity 0 resolves to 0, giving a length of 20.
        int length = Gravity.getAbsoluteGravity(0, 0) + 20;
        int[] encoded = {};
        Object[] out = new Object[1];
        decode(length, encoded, out);
        StringBuilder append = sb.append(((String) out[0]).intern()).append(str);
        // resolveOpacity returns its argument when both are equal, so 5 - 0 gives a suffix length
        // of 5.
        int suffixLength = 5 - Drawable.resolveOpacity(0, 0);
        int[] encodedSuffix = {};
        Object[] suffixOut = new Object[1];
        decode(suffixLength, encodedSuffix, suffixOut);
        String str2 = append.append(((String) suffixOut[0]).intern()).toString();
        int counter = offsetB + 29;
        offsetA = counter % 128;
        int parity = counter % 2;
        return str2;
    }

    // Deciphers pairs of ints into chars with the key table; the string of the given length goes to out[0]
    private static void decode(int length, int[] encoded, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Every int yields two 16-bit chars, so a pair of ints fills four chars.
            char[] chars = new char[encoded.length << 1];
            int[] key = keyTable;
            // With no table, key stays null and the clone below fails.
            if ((key != null ? 1 : 0) != 0) {
                int keyLength = key.length;
                int[] transformed = new int[keyLength];
                for (int k = 0; k < keyLength; k++) {
                    int counter = stateB + 59;
                    stateA = counter % 128;
                    int parity = counter % 2;
                    int entry = key[k];
                    int value;
                    try {
                        Object[] args = {entry};
                        Class resolved = (Class) ClassResolver.resolve((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                3 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (android.os.Process.myTid() >> 22) + 590);
                        byte base = (byte) 0;
                        byte shift = (byte) base;
                        // Each entry is passed to a static method picked by reflection, and its
                        // int result replaces the entry in a fresh array, so keyTable itself is
                        // never written.
                        value = (Integer) resolved.getMethod(methodName(base, shift, (byte) (shift - 1)), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a failure of the target method; the cause, when there
                        // is one, is rethrown so callers see the target's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[k] = value;
                }
                try {
                    int counter = stateA + 71;
                    stateB = counter % 128;
                    int parity = counter % 2;
                    key = transformed;
                } catch (Exception e) {
                    throw e;
                }
            }
            // Rounds work on a copy, so whatever advanceKey does to roundKey cannot reach the
            // mapped key array.
            int[] roundKey = (int[]) key.clone();
            state.index = 0;
            while (true) {
                // Deciphering stops once index reaches the input length; only the first length
                // chars become the string, and the rest of the buffer is dropped.
                if ((state.index < encoded.length ? 44 : 20) != 44) {
                    out[0] = new String(chars, 0, length);
                    return;
                }
                int counter = stateA + 95;
                stateB = counter % 128;
                int parity = counter % 2;
                // The two ints at index and index + 1 are split into high and low 16-bit halves.
                block[0] = (char) (encoded[state.index] >> 16);
                block[1] = (char) encoded[state.index];
                block[2] = (char) (encoded[state.index + 1] >> 16);
                block[3] = (char) encoded[state.index + 1];
                // Chars are unsigned, so the halves rejoin to the same bits; for example
                // 0x00410042 gives 0x0041 and 0x0042, then 0x00410042 again.
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                CipherState.advanceKey(roundKey);
                int round = 0;
                while (true) {
                    // After sixteen rounds the usual Feistel finish runs: undo the last half swap,
                    // then whiten right with entry 16 and left with entry 17.
                    if ((round < 16 ? 57 : 89) != 57) {
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKey[16];
                        state.left ^= roundKey[17];
                        int newLeft = state.left;
                        int newRight = state.right;
                        // The unsigned shift keeps the high chars free of sign bits.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.advanceKey(roundKey);
                        // The block at index i fills chars 2i to 2i + 3, matching the two ints it
                        // came from.
                        chars[state.index << 1] = block[0];
                        chars[(state.index << 1) + 1] = block[1];
                        chars[(state.index << 1) + 2] = block[2];
                        chars[(state.index << 1) + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Class resolved = (Class) ClassResolver.resolve((char) Color.blue(0),
                                    3 - (ViewConfiguration.getTouchSlop() >> 8),
                                    307 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte base = (byte) 0;
                            byte shift = (byte) (base + 3);
                            // After the block is written, the same state goes to a reflected
                            // static method as both arguments; break then leaves the round loop
                            // for the next block.
                            resolved.getMethod(methodName(base, shift, (byte) (shift - 4)), Object.class, Object.class).invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    try {
                        int roundCounter = stateB + 55;
                        stateA = roundCounter % 128;
                        int roundParity = roundCounter % 2;
                    } catch (Exception e) {
                        throw e;
                    }
                    // Each round mixes left with key entry round, feeds it to roundFunction, and a
                    // reflected method combines that result with the state.
                    state.left ^= roundKey[round];
                    int mixed = CipherState.roundFunction(state.left);
                    int value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Class resolved = (Class) ClassResolver.resolve((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                3 - TextUtils.getTrimmedLength(""), 602 - View.MeasureSpec.getSize(0));
                        byte base = (byte) 0;
                        byte shift = (byte) (base + 1);
                        value = (Integer) resolved.getMethod(methodName(base, shift, (byte) -shift), Object.class, int.class, Object.class,
                                Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The halves shift along: the old right becomes left and the mixed value
                    // becomes right.
                    state.left = state.right;
                    state.right = value;
                    round++;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves decode unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the encoded byte table
    private static String methodName(int count, short start, short offset) {
        // Reading starts at offset + 5 once the loop increments index.
        int index = offset + 4;
        int value = 121 - start;
        // Each unit of count takes four bytes away from the size, so a count of 0 gives one byte
        // and a negative count gives more.
        int size = 1 - count * 4;
        byte[] source = encodedBytes;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        // Without a table the start index is added to the first byte as well.
        if (source == null) {
            value += index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            // Returning when the last slot is filled means a one-byte name never reads the table.
            if (pos == last) {
                // This String constructor uses 0 as the high byte of every char, so each byte maps
                // to one char.
                return new String(bytes, 0);
            }
            pos++;
            // Each further byte is the previous one plus a table byte, with ordinary int and byte
            // wraparound.
            value = source[index] + value;
        }
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
