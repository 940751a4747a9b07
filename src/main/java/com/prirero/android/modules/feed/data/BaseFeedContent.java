/*
 * Holds the JSON-mapped fields shared by feed content blocks, filled by Jackson through
 * @JsonProperty, with plain getters. The inline-block getter first runs a reflective check. It
 * reuses a state array kept in a static field of a resolved holder class while a stored timestamp
 * is set and recent. Otherwise it gets a context, derives an int from this object, calls a
 * resolved method to rebuild the state, and stores the new state and the current clock value. When
 * the two ints in the state differ the getter ends in an exception, and otherwise it returns the
 * list. Class, method and field names come from three private static decoders working over static
 * tables.
 */
package com.prirero.android.modules.feed.data;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.CipherState;
import o.ClassResolver;

public abstract class BaseFeedContent extends BlockContent {

    /**
     * Starts as an empty list, so the getter returns a non-null list when the JSON has no
     * "inline_blocks" key.
     */
    @JsonProperty("inline_blocks")
    private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    /**
     * No default, so this stays null when the JSON has no "links" key.
     */
    @JsonProperty("links")
    private List<LinkedText> links;
    @JsonProperty("time")
    private String time;
    /**
     * Raw JSON object for the previous page, kept as a map of whatever value types Jackson
     * produced.
     */
    @JsonProperty("previous_page")
    private Map<String, Object> previousPage;

    public List<InlineBlockInfo> getInlineBlocks() {
        try {
            Object[] state;
            // Leaving reloadState jumps to the rebuild steps. Leaving loadState skips them and
            // goes straight to the comparison, using the state read from the holder.
            loadState: {
                reloadState: {
                    // The stored state is reused unless it was never set or has expired.
                    try {
                        long lastCheck = ((Class) ClassResolver.resolveClass((char) (ExpandableListView.getPackedPositionGroup(0L) + 55315),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 101))
                                .getField(buildByteStringA((byte) -emptyByteTableA[18], (byte) emptyByteTableA[6], (byte) -emptyByteTableA[18])).getLong(null);
                        // -1 marks a timestamp that was never stored, so the state has to be
                        // built.
                        if (lastCheck == -1L) {
                            break reloadState;
                        }
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte clockClassShift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 111);
                        char[] clockClassChars = {};
                        int clockClassLength = TextUtils.indexOf("", "") + 22;
                        Object[] clockClassName = new Object[1];
                        decryptChars(clockClassShift, clockClassChars, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte clockMethodShift = (byte) (Color.green(0) + 93);
                        char[] clockMethodChars = {};
                        int clockMethodLength = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] clockMethodName = new Object[1];
                        decryptChars(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodName);
                        // Example: a stored value of 1000 with a clock reading of 3000 gives 2893
                        // < 3000, so the state is rebuilt. A reading of 2500 keeps the stored
                        // state.
                        if (lastCheck + 1893L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break reloadState;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the timestamp or the clock becomes
                        // a bare RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    Class stateHolder = (Class) ClassResolver.resolveClass((char) (55315 - (KeyEvent.getMaxKeyCode() >> 16)),
                            11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            Gravity.getAbsoluteGravity(0, 0) + 101);
                    byte[] stateSeeds = emptyByteTableA;
                    // Uses the same name inputs as the write on the rebuild path, so this reads
                    // the array that path stored.
                    state = (Object[]) stateHolder.getField(buildByteStringA((byte) stateSeeds[6], (byte) -stateSeeds[18], (byte) stateSeeds[6])).get(null);
                    break loadState;
                }
                byte contextClassShift = (byte) (MotionEvent.axisFromString("") + 118);
                char[] contextClassChars = {};
                float complexToFloat = TypedValue.complexToFloat(0);
                int contextClassLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 26;
                Object[] contextClassName = new Object[1];
                decryptChars(contextClassShift, contextClassChars, contextClassLength, contextClassName);
                Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                byte contextMethodShift = (byte) (31
                        - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1));
                char[] contextMethodChars = {};
                int contextMethodLength = 18 - KeyEvent.normalizeMetaState(0);
                Object[] contextMethodName = new Object[1];
                decryptChars(contextMethodShift, contextMethodChars, contextMethodLength, contextMethodName);
                // The context comes from a resolved static no-argument method, invoked with no
                // receiver.
                Context context = (Context) contextOwner.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check is skipped and nothing is cached, so the next call
                // tries the rebuild again.
                if (context == null) {
                    return inlineBlocks;
                }
                int instanceValue;
                // Derives an int from this instance through a resolved static method that takes
                // one Object.
                try {
                    Object[] args$1 = {this};
                    byte b = (byte) tableBytes[7];
                    byte b2 = (byte) tableBytes[32];
                    Object[] objArr2 = new Object[1];
                    decodeFromTable(b, b2, (short) 37, objArr2);
                    Class<?> valueClass = Class.forName((String) objArr2[0]);
                    byte b3 = (byte) tableBytes[7];
                    byte b4 = (byte) (baseShift + 1);
                    byte b5 = (byte) tableBytes[35];
                    Object[] objArr3 = new Object[1];
                    decodeFromTable(b3, b4, b5, objArr3);
                    instanceValue = (Integer) valueClass.getMethod((String) objArr3[0], Object.class).invoke(null, args$1);
                } catch (Throwable th) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException. Rethrowing its cause passes on the target's own
                    // exception, and the reflective error itself is rethrown when there is no
                    // cause.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // The arguments are the context, the derived int and 4. They match the
                    // parameter types built below: a resolved class, int and int.
                    Object[] args$2 = new Object[3];
                    args$2[2] = 4;
                    args$2[1] = instanceValue;
                    args$2[0] = context;
                    byte b6 = (byte) emptyByteTableB[15];
                    Class<?> checkClass = Class.forName(buildByteStringB(b6, (byte) b6, (byte) emptyByteTableB[45]));
                    byte b7 = (byte) emptyByteTableB[45];
                    String checkMethodName = buildByteStringB(b7, (byte) b7, (byte) emptyByteTableB[15]);
                    Class[] clsArr = new Class[3];
                    byte b8 = (byte) tableBytes[25];
                    byte b9 = (byte) b8;
                    Object[] objArr4 = new Object[1];
                    decodeFromTable(b8, b9, (byte) b9, objArr4);
                    clsArr[0] = Class.forName((String) objArr4[0]);
                    clsArr[1] = int.class;
                    clsArr[2] = int.class;
                    state = (Object[]) checkClass.getMethod(checkMethodName, clsArr).invoke(null, args$2);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                char stateHolderKey = (char) (View.MeasureSpec.getMode(0) + 55315);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stateHolder = (Class) ClassResolver.resolveClass(stateHolderKey, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 101);
                byte[] stateSeeds = emptyByteTableA;
                // Stores the fresh state in the same static field the reuse path reads.
                stateHolder.getField(buildByteStringA((byte) stateSeeds[6], (byte) -stateSeeds[18], (byte) stateSeeds[6])).set(null, state);
                long now;
                try {
                    byte clockClassShift = (byte) (112 - View.resolveSizeAndState(0, 0, 0));
                    char[] clockClassChars = {};
                    int clockClassLength = MotionEvent.axisFromString("") + 23;
                    Object[] clockClassName = new Object[1];
                    decryptChars(clockClassShift, clockClassChars, clockClassLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    byte clockMethodShift = (byte) (TextUtils.lastIndexOf("", '0', 0) + 94);
                    char[] clockMethodChars = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int clockMethodLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15;
                    Object[] clockMethodName = new Object[1];
                    decryptChars(clockMethodShift, clockMethodChars, clockMethodLength, clockMethodName);
                    // Reads the current clock value that becomes the new timestamp for the expiry
                    // test above.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                char timeHolderKey = (char) (55315 - TextUtils.getOffsetBefore("", 0));
                int timeHolderLength = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timeHolder = (Class) ClassResolver.resolveClass(timeHolderKey, timeHolderLength,
                        101 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                byte[] timeSeeds = emptyByteTableA;
                // Saving the time starts a new window in which later calls reuse the state instead
                // of rebuilding it.
                timeHolder.getField(buildByteStringA((byte) -timeSeeds[18], (byte) timeSeeds[6], (byte) -timeSeeds[18])).set(null, checkTime);
            }
            // state[0] and state[1] must each be int arrays with at least one element. Only their
            // first elements are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch the method always ends in an exception.
            if (actual != expected) {
                // Before the exception, two values derived from the state by resolved static
                // methods are collected into a local list.
                List arrayList = new ArrayList<>();
                Object first;
                try {
                    Object[] objArr6 = {state};
                    float maxVolume = AudioTrack.getMaxVolume();
                    first = ((Class) ClassResolver.resolveClass((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            31 - (android.os.Process.myPid() >> 22), View.getDefaultSize(0, 0) + 944))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, objArr6);
                } catch (Throwable th4) {
                    Throwable cause4 = th4.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw th4;
                }
                arrayList.add(first);
                Object second;
                try {
                    Object[] objArr7 = {state};
                    second = ((Class) ClassResolver.resolveClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                            31 - KeyEvent.getDeadChar(0, 0), 943 - TextUtils.indexOf("", '0')))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, objArr7);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
                arrayList.add(second);
                // Example: actual = 3 gives lastIndex 2 and 3 * 2 % 2 - 1 = -1, so the read of
                // iArr3 at -1 is out of bounds. The product of two consecutive ints is even even
                // after overflow. An actual of 0 fails one step earlier at index -1, and a
                // negative actual fails when the array is created.
                int[] iArr3 = new int[actual];
                int lastIndex = actual - 1;
                iArr3[lastIndex] = 1;
                Toast.makeText(null, iArr3[actual * lastIndex % 2 - 1], 1).show();
            }
            return inlineBlocks;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged through sneakyThrow, so the
            // getter needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public String getTime() {
        return time;
    }

    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }

    /**
     * XORed with a long constant and cut to a char to give the table width used by decryptChars.
     */
    private static char xorKey;

    /**
     * Key table for decryptChars. It stays masked here and is unmasked into a copy on each call.
     */
    private static char[] tableChars;

    /**
     * Delta table read by decodeFromTable.
     */
    private static byte[] tableBytes;

    public static final byte[] emptyByteTableA;

    public static final byte[] emptyByteTableB = {};

    /**
     * Serves as a seed to decodeFromTable after adding 1.
     */
    public static final int baseShift;

    public static final int intConstantA;

    public static final int intConstantB;

    static {
        intConstantA = 31;
        emptyByteTableA = new byte[]{};
        intConstantB = 45;
        tableBytes = new byte[]{};
        baseShift = 7;
        tableChars = new char[]{};
        xorKey = '\u92f4';
    }

    // Decodes a string from character pairs looked up in the key table.
    private static void decryptChars(byte shift, char[] input, int length, Object[] out) {
        int decryptedIndex;
        CipherState decryptionData = new CipherState();
        char[] decoded = 
                tableChars;
        // Each entry is XORed with the low 16 bits of the long constant into a new array, so the
        // static table stays masked.
        if (tableChars != null) {
            char[] newArray = new char[decoded.length];
            for (int i = 0; i < newArray.length; i++) {
                newArray[i] = (char) (int) (decoded[i] ^ 0x71d5468fb1f592f1L);
            }
            decoded = newArray;
        }
        // The key is the table width, and a char c sits at row c / key and column c % key.
        char key = (char) (int) (0x71d5468fb1f592f1L ^ xorKey);
        char[] output = new char[length];
        // An odd length leaves the last char unpaired. It is only shifted down by shift, and the
        // pair loop stops before it.
        if (length % 2 != 0) {
            int i2 = length - 1;
            output[i2] = (char) (input[i2] - shift);
            decryptedIndex = i2;
        } else {
            decryptedIndex = length;
        }
        if (decryptedIndex > 1) {
            decryptionData.position = 0;
            while (decryptionData.position < decryptedIndex) {
                decryptionData.first = input[decryptionData.position];
                decryptionData.second = input[decryptionData.position + 1];
                // A pair of identical chars is not looked up. Both chars are just shifted down.
                if (decryptionData.first == decryptionData.second) {
                    output[decryptionData.position] = (char) (decryptionData.first - shift);
                    output[decryptionData.position + 1] = (char) (decryptionData.second - shift);
                } else {
                    decryptionData.firstRow = decryptionData.first / key;
                    decryptionData.firstColumn = decryptionData.first % key;
                    decryptionData.secondRow = decryptionData.second / key;
                    decryptionData.secondColumn = decryptionData.second % key;
                    // Same column: each char moves up one row, wrapping. With key 5, row 0 becomes
                    // (0 + 5 - 1) % 5 = 4.
                    if (decryptionData.firstColumn == decryptionData.secondColumn) {
                        decryptionData.firstRow = (decryptionData.firstRow + key - 1) % key;
                        decryptionData.secondRow = (decryptionData.secondRow + key - 1) % key;
                        int index1 = (decryptionData.firstRow * key) + decryptionData.firstColumn;
                        int index2 = (decryptionData.secondRow * key) + decryptionData.secondColumn;
                        output[decryptionData.position] = decoded[index1];
                        output[decryptionData.position + 1] = decoded[index2];
                    } else if (decryptionData.firstRow == decryptionData.secondRow) {
                        decryptionData.firstColumn = (decryptionData.firstColumn + key - 1) % key;
                        decryptionData.secondColumn = (decryptionData.secondColumn + key - 1) % key;
                        int index1 = (decryptionData.firstRow * key) + decryptionData.firstColumn;
                        int index2 = (decryptionData.secondRow * key) + decryptionData.secondColumn;
                        output[decryptionData.position] = decoded[index1];
                        output[decryptionData.position + 1] = decoded[index2];
                    } else {
                        int index1 = (decryptionData.firstRow * key) + decryptionData.secondColumn;
                        int index2 = (decryptionData.secondRow * key) + decryptionData.firstColumn;
                        output[decryptionData.position] = decoded[index1];
                        output[decryptionData.position + 1] = decoded[index2];
                    }
                }
                decryptionData.position += 2;
            }
        }
        // A last XOR with 13722 is applied to every char, including the unpaired one.
        for (int i3 = 0; i3 < length; i3++) {
            output[i3] = (char) (output[i3] ^ 13722);
        }
        out[0] = new String(output);
    }

    /**
     * Writes seed2 * 3 + 28 bytes. It starts at seed1 * 17 + 65, and each later byte is the
     * previous one minus the next table byte plus 2. Table reads start at index 31 - seed3 * 27.
     * Example: seed2 = 0 gives 28 bytes.
     */
    private static String buildByteStringA(short seed1, byte seed2, int seed3) {
        int limit = 31 - seed3 * 27;
        byte[] dataBytes = emptyByteTableA;
        int i = seed1 * 17 + 65;
        int length = (seed2 * 3) + 28;
        byte[] output = new byte[length];
        int last = length - 1;
        int j;
        if (dataBytes == null) {
            i = limit++ + -i + 2;
            j = 0;
        } else {
            j = 0;
        }
        while (true) {
            output[j] = (byte) i;
            if (j == last) {
                // The hibyte 0 constructor maps each byte to a char from 0 to 255.
                return new String(output, 0);
            }
            j++;
            byte base = dataBytes[limit];
            limit++;
            i = i + -base + 2;
        }
    }

    /**
     * Writes 55 - seed3 * 24 bytes starting from seed2 * 46 + 65. The index starts at 57 - seed1 *
     * 54 and is advanced before each read, so the first delta comes from one past that start. Each
     * later byte is the previous one minus the delta minus 1.
     */
    private static String buildByteStringB(int seed1, short seed2, byte seed3) {
        int limit = 57 - seed1 * 54;
        byte[] dataBytes = emptyByteTableB;
        int length = 55 - seed3 * 24;
        int i = (seed2 * 46) + 65;
        byte[] output = new byte[length];
        int j;
        if (dataBytes == null) {
            i = i + -length - 1;
            j = 0;
        } else {
            j = 0;
        }
        while (true) {
            int i2 = j + 1;
            output[j] = (byte) i;
            limit++;
            if (i2 == length) {
                return new String(output, 0);
            }
            i = i + -dataBytes[limit] - 1;
            j = i2;
        }
    }

    /**
     * Writes 23 - seed1 * 7 bytes starting from seed2 + 97. Deltas are read from tableBytes
     * starting at seed3 + 4, and each later byte is the previous one plus the delta minus 4. The
     * string is returned through out[0].
     */
    private static void decodeFromTable(int seed1, int seed2, short seed3, Object[] out) {
        byte[] tableData = tableBytes;
        int value = seed2 + 97;
        int length = 23 - (seed1 * 7);
        int limit = seed3 + 4;
        byte[] output = new byte[length];
        int j;
        if (tableData == null) {
            limit++;
            j = 0;
            value = (value + length) - 4;
        } else {
            j = 0;
        }
        while (true) {
            int i2 = j + 1;
            output[j] = (byte) value;
            if (i2 == length) {
                out[0] = new String(output, 0);
                return;
            }
            byte delta = tableData[limit];
            limit++;
            j = i2;
            value = value + delta - 4;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown without wrapping. The
        // RuntimeException return type lets callers write "throw sneakyThrow(x)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
