/*
 * A click listener that runs a reflective state check before it passes the click to a static
 * handler on PickerAdapter, along with the stored adapter and index. onClick reads a cached long
 * and an Object[] state from static fields of classes returned by ClassResolver. It reloads the
 * state when the long is -1, or when a reflectively found static method returns more than the long
 * plus 1966, and then writes the fresh state and a new long back. Class, method and field names
 * come from the private decode helpers, which rebuild strings from the static tables at call time.
 * A second path runs when the two ints held in the state disagree.
 */
package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import guard.DigraphState;
import o.ClassResolver;

public final class ALambda0 implements View.OnClickListener {
    public static final int keyE = 155;
    public static final byte[] encryptedStringsD = {};
    public static final int keyC = 151;
    /**
     * keyChar and keyTable are both XORed with the same 64-bit constant inside decodeChars before
     * use. Only the low 16 bits survive the casts to int and char. keyChar then gives the grid
     * side length and keyTable the grid cells.
     */
    private static char keyChar = '\u92f4';
    private static char[] keyTable = {};
    private static byte[] encryptedStringsB = {};
    public static final int keyB = 96;
    public static final byte[] encryptedStringsA = {};
    /**
     * The adapter and position are passed unchanged to PickerAdapter's static handler whenever
     * onClick forwards the click.
     */
    public final PickerAdapter actions;
    public final int index;

    public ALambda0(PickerAdapter actions, int index) {
        this.actions = actions;
        this.index = index;
    }

    // Decodes a digraph-substituted character sequence and stores the result in out[0].
    private static void decodeChars(byte offset, char[] input, int length, Object[] out) {
        DigraphState state = new DigraphState();
        char[] table = keyTable;
        // The XOR is applied to a fresh copy, so keyTable keeps its stored form across calls. A
        // null table skips this step and is used as is.
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int k = 0; k < tableLength; k++) {
                decodedTable[k] = (char) (int) (table[k] ^ 0x71d5468fb1f592f1L);
            }
            table = decodedTable;
        }
        // size is the side of a square grid. A char c maps to row c / size and column c % size;
        // for example, with size 10 the char 37 sits at row 3, column 7.
        char size = (char) (int) (0x71d5468fb1f592f1L ^ keyChar);
        char[] result = new char[length];
        int pairedLength;
        // An odd length leaves the last char unpaired, and it is only shifted back by offset. For
        // example, length 23 pairs indices 0 to 21 and shifts index 22 alone.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (input[pairedLength] - offset);
        } else {
            pairedLength = length;
        }
        // pairedLength is always even, so position + 1 stays inside input while stepping two chars
        // at a time.
        if (pairedLength > 1) {
            state.position = 0;
            while (state.position < pairedLength) {
                state.first = input[state.position];
                state.second = input[state.position + 1];
                // A pair of identical chars gets no grid lookup; both chars are simply shifted
                // back by offset.
                if (state.first == state.second) {
                    result[state.position] = (char) (state.first - offset);
                    result[state.position + 1] = (char) (state.second - offset);
                } else {
                    state.firstRow = state.first / size;
                    state.firstColumn = state.first % size;
                    state.secondRow = state.second / size;
                    state.secondColumn = state.second % size;
                    // When both chars share a column, each row moves up by one with wraparound.
                    // Adding size - 1 before the modulo keeps the result non-negative, so row 0 in
                    // a grid of 10 becomes row 9.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + size - 1) % size;
                        state.secondRow = (state.secondRow + size - 1) % size;
                        int firstIndex = state.firstRow * size + state.firstColumn;
                        int secondIndex = state.secondRow * size + state.secondColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + size - 1) % size;
                        state.secondColumn = (state.secondColumn + size - 1) % size;
                        int firstIndex = state.firstRow * size + state.firstColumn;
                        int secondIndex = state.secondRow * size + state.secondColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                    } else {
                        // Otherwise the two cells swap columns and take the opposite corners of
                        // the rectangle they span: (r1,c1) and (r2,c2) become (r1,c2) and (r2,c1).
                        int firstIndex = state.firstRow * size + state.secondColumn;
                        int secondIndex = state.secondRow * size + state.firstColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                    }
                }
                state.position += 2;
            }
        }
        // This XOR runs over every char after substitution, including the unpaired tail and
        // identical pairs.
        for (int k = 0; k < length; k++) {
            result[k] ^= 0x359a;
        }
        // The string is returned through out[0], which callers read back from their one-element
        // array.
        out[0] = new String(result);
    }

    /**
     * Builds a string of 31 - lengthKey*3 bytes. The first byte is 82 - seed*17, and each later
     * byte subtracts the next source byte and adds 2, reading from index 31 - start*27 onward. For
     * example, lengthKey 9 gives 4 bytes, so three source bytes are read.
     */
    private static String decodeStringA(short seed, int lengthKey, byte start) {
        int sourceIndex = 31 - start * 27;
        int value = 82 - seed * 17;
        byte[] source = encryptedStringsA;
        int length = 31 - lengthKey * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        // When the table is null, the starting value comes from sourceIndex and the last position
        // instead of from seed.
        if (source == null) {
            value = sourceIndex + -last + 2;
            position = 0;
            sourceIndex++;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            // The end check comes after the store, so a length of 1 returns only the first byte
            // without reading source.
            if (position == last) {
                // The hibyte constructor with 0 turns each byte into the char of its unsigned
                // value, 0 to 255.
                return new String(result, 0);
            }
            value = value + -source[sourceIndex] + 2;
            position = next;
            sourceIndex++;
        }
    }

    /**
     * Uses the same scheme as decodeStringA with other constants: length 55 - lengthKey*24 and
     * first byte 111 - seed*46. Each step adds the next source byte and subtracts 1. Because
     * sourceIndex is bumped before each read, the first read is at start + 5; lengthKey 2 gives 7
     * bytes.
     */
    private static String decodeStringD(short lengthKey, byte start, short seed) {
        int sourceIndex = start + 4;
        int length = 55 - lengthKey * 24;
        byte[] source = encryptedStringsD;
        int value = 111 - seed * 46;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            position = 0;
            value = sourceIndex + value - 1;
        } else {
            position = 0;
        }
        while (true) {
            sourceIndex++;
            int next = position + 1;
            result[position] = (byte) value;
            // The next position is compared with length, so exactly length bytes are written
            // before returning.
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = source[sourceIndex];
            position = next;
            value = value + delta - 1;
        }
    }

    /**
     * A variant that returns through out[0]. The length is 23 - lengthKey*7 and the first byte is
     * 106 - seed. Each step adds the next source byte and subtracts 4, with the first read at
     * start + 5; lengthKey 3 yields 2 bytes.
     */
    private static void decodeStringB(int lengthKey, byte seed, int start, Object[] out) {
        int sourceIndex = start + 4;
        byte[] source = encryptedStringsB;
        int length = 23 - lengthKey * 7;
        int value = 106 - seed;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            value = last + sourceIndex - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            sourceIndex++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + source[sourceIndex] - 4;
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            Object[] state;
            // Two labeled blocks pick where state comes from. Breaking out of reload fetches,
            // stores and re-timestamps a fresh state, while break done reuses the state already
            // held in a static field.
            done: {
                reload: {
                    try {
                        Class holder = (Class) ClassResolver.resolve((char) ((android.os.Process.myTid() >> 22) + 55315),
                                11 - TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 101);
                        byte first = (byte) encryptedStringsA[6];
                        byte second = (byte) -encryptedStringsA[18];
                        // The decoded field is read as a static long, and a value of -1 forces a
                        // reload.
                        long cachedValue = holder.getField(decodeStringA(first, second, (byte) second)).getLong(null);
                        if (cachedValue == -1L) {
                            break reload;
                        }
                        byte classOffset = (byte) (Gravity.getAbsoluteGravity(0, 0) + 74);
                        char[] className = {};
                        float minVolume = AudioTrack.getMinVolume();
                        // Platform calls with fixed results only adjust the constant arguments
                        // here and below; for example, the signum of AudioTrack.getMinVolume(),
                        // which returns 0.0, leaves the length at 22.
                        int classLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                        Object[] classOut = new Object[1];
                        decodeChars(classOffset, className, classLength, classOut);
                        Class<?> decodedClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) (100 - ImageFormat.getBitsPerPixel(0));
                        char[] methodName = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int methodLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                        Object[] methodOut = new Object[1];
                        decodeChars(methodOffset, methodName, methodLength, methodOut);
                        // A reload also happens when the reflected method now returns more than
                        // cachedValue + 1966. With a cached value of 1000, a current value of 3000
                        // reloads, while 2966 reuses the stored state.
                        if (cachedValue + 1966L < ((Long) decodedClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holder = (Class) ClassResolver.resolve((char) (55316
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            11 - (ViewConfiguration.getScrollBarSize() >> 8), (android.os.Process.myPid() >> 22) + 101);
                    byte[] seeds = encryptedStringsA;
                    byte first = (byte) -seeds[18];
                    byte second = (byte) seeds[6];
                    // The same holder inputs, with the table entries in the opposite argument
                    // order, name a static field that holds the Object[] state.
                    state = (Object[]) holder.getField(decodeStringA(first, second, (byte) second)).get(null);
                    break done;
                }
                byte providerOffset = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 53);
                char[] providerName = {};
                int providerLength = 26 - Color.blue(0);
                Object[] providerOut = new Object[1];
                decodeChars(providerOffset, providerName, providerLength, providerOut);
                Class<?> contextProvider = Class.forName((String) providerOut[0]);
                byte getterOffset = (byte) ((android.os.Process.myPid() >> 22) + 73);
                char[] getterName = {};
                int getterLength = 18 - TextUtils.getOffsetAfter("", 0);
                Object[] getterOut = new Object[1];
                decodeChars(getterOffset, getterName, getterLength, getterOut);
                // The decoded provider class and its no-argument static getter supply a Context,
                // and its application context replaces it when the Context is present.
                Context context = (Context) contextProvider.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context, the click is forwarded at once, and no state is loaded or
                // compared.
                if (context == null) {
                    PickerAdapter.$r8$lambda$PEphd7Bdfd5YuGCYVK_mB4wZBkQ(actions, index, view);
                    return;
                }
                int checkValue;
                try {
                    // This listener is passed to a reflectively found static method that takes
                    // Object. Its int result becomes the second argument of the loader call.
                    Object[] checkArgs = {this};
                    byte lengthKey = (byte) encryptedStringsB[2];
                    byte seed = (byte) encryptedStringsB[25];
                    Object[] classOut = new Object[1];
                    decodeStringB(lengthKey, seed, (byte) (seed | 0x24), classOut);
                    Class<?> lookupClass = Class.forName((String) classOut[0]);
                    byte methodKey = (byte) encryptedStringsB[2];
                    byte methodSeed = (byte) methodKey;
                    Object[] methodOut = new Object[1];
                    decodeStringB(methodKey, methodSeed, (byte) (methodSeed | 0x14), methodOut);
                    checkValue = (Integer) lookupClass.getMethod((String) methodOut[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The loader arguments are the Context, checkValue and the constant 4,
                    // matching parameter types of a decoded class, int and int.
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = checkValue;
                    loadArgs[0] = context;
                    Class<?> loaderClass = Class.forName(decodeStringD((byte) encryptedStringsD[45], (byte) encryptedStringsD[15], (byte) encryptedStringsD[45]));
                    String loaderMethod = decodeStringD((byte) encryptedStringsD[13], (byte) encryptedStringsD[58], (byte) encryptedStringsD[13]);
                    Class[] parameterTypes = new Class[3];
                    byte lengthKey = (byte) encryptedStringsB[25];
                    byte seed = (byte) encryptedStringsB[32];
                    byte start = (byte) encryptedStringsB[9];
                    Object[] typeOut = new Object[1];
                    decodeStringB(lengthKey, seed, start, typeOut);
                    parameterTypes[0] = Class.forName((String) typeOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The loader's result becomes state; the code later reads entries 0 and 1 of
                    // it as int arrays.
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char holderKey = (char) (55315 - ExpandableListView.getPackedPositionGroup(0L));
                int holderLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 11;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class stateHolder = (Class) ClassResolver.resolve(holderKey, holderLength,
                        100 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte[] seeds = encryptedStringsA;
                byte first = (byte) -seeds[18];
                byte second = (byte) seeds[6];
                // Storing the fresh state in the static field lets later clicks reuse it while the
                // cached long stays within range.
                stateHolder.getField(decodeStringA(first, second, (byte) second)).set(null, state);
                long currentValue;
                try {
                    byte classOffset = (byte) ((android.os.Process.myTid() >> 22) + 74);
                    char[] className = {};
                    int classLength = View.MeasureSpec.getMode(0) + 22;
                    Object[] classOut = new Object[1];
                    decodeChars(classOffset, className, classLength, classOut);
                    Class<?> decodedClass = Class.forName((String) classOut[0]);
                    byte methodOffset = (byte) (KeyEvent.normalizeMetaState(0) + 101);
                    char[] methodName = {};
                    int methodLength = 15 - View.getDefaultSize(0, 0);
                    Object[] methodOut = new Object[1];
                    decodeChars(methodOffset, methodName, methodLength, methodOut);
                    // The same reflected method is called again, and its reading becomes the new
                    // cached value, so the 1966 margin is measured from this reading.
                    currentValue = ((Long) decodedClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                char valueKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 55315);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class valueHolder = (Class) ClassResolver.resolve(valueKey,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10,
                        TextUtils.indexOf("", "") + 101);
                byte[] valueSeeds = encryptedStringsA;
                byte valueFirst = (byte) valueSeeds[6];
                byte valueSecond = (byte) -valueSeeds[18];
                // A boxed Long is set into the field that the check at the top reads back with
                // getLong.
                valueHolder.getField(decodeStringA(valueFirst, valueSecond, (byte) valueSecond)).set(null, boxedValue);
            }
            // Both paths reach this point with state set. The first int of state[1] is the
            // expected value and the first int of state[0] is the actual one.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch, the two reflected static calls run on state and their results are
            // collected in list before the step below. When the values match, the code goes
            // straight to the forward.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {state};
                    char reportKey = (char) View.resolveSizeAndState(0, 0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    firstReport = ((Class) ClassResolver.resolve(reportKey,
                            32 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            944 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {state};
                    char reportKey = (char) (-1 - MotionEvent.axisFromString(""));
                    float minVolume = AudioTrack.getMinVolume();
                    secondReport = ((Class) ClassResolver.resolve(reportKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 31,
                            TextUtils.getOffsetAfter("", 0) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // The click reaches the adapter's static handler with the stored adapter, index and
            // the clicked view.
            PickerAdapter.$r8$lambda$PEphd7Bdfd5YuGCYVK_mB4wZBkQ(actions, index, view);
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves onClick unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged and the declared
        // RuntimeException is never returned. Writing throw sneakyThrow(t) only satisfies the
        // compiler's flow checks.
        throw (T) thrown;
    }
}
