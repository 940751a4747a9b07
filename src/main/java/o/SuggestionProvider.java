/*
 * Keeps one shared provider that holds a map of suggestion data and runs a reflective state check
 * each time the map is requested. getSuggestions reads a cached state array and a timestamp from
 * static fields of a class found through ClassResolver. It rebuilds the state when the timestamp
 * is -1 or stale, writes the new state and timestamp back, and then compares two ints from the
 * state. The class, method and field names it uses are produced at run time by the four private
 * decoders from the static arrays and char keys.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.models.block.common.HintEditTextBlockCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SuggestionProvider {
    /**
     * Source bytes for decodeStringC; its entries at 6 and 18 also serve as the seed and extent
     * for both holder field names.
     */
    public static final byte[] encodedBytesA = {};
    public static final int encodedKeyB = 187;
    /**
     * Source bytes for decodeStringF; the entries at 13, 15, 45 and 58 feed the loader class and
     * method names.
     */
    public static final byte[] encodedBytesD = {};
    public static final int encodedKeyE = 44;
    public static final int decodeSeed = 174;
    /**
     * Source bytes for decodeInto; the entries at 9, 25, 32 and 35 supply the offsets, seeds and
     * lengths for the helper and parameter-type names.
     */
    private static byte[] decodeBytes = {};
    /**
     * Each of the four char keys is XORed with the same long constant and narrowed to char to form
     * one round key for decodeChars.
     */
    private static char charKeyA = 5283;
    private static char charKeyB = 20844;
    private static char charKeyC = 49697;
    private static char charKeyD = 61763;
    private static SuggestionProvider instance;
    /**
     * This map is the value getSuggestions returns on every path that completes normally.
     */
    private Map<String, HintEditTextBlockCreator.SuggestionData> suggestions = new HashMap<>();

    private SuggestionProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SuggestionProvider getInstance() {
        if (instance == null) {
            instance = new SuggestionProvider();
        }
        return instance;
    }

    /**
     * Either returns the map directly when no application Context is obtained, or returns it after
     * the state check; every throwable raised along the way leaves unchecked.
     */
    public final Map<String, HintEditTextBlockCreator.SuggestionData> getSuggestions() {
        try {
            Object[] state;
            resolved: {
                // The stored state is reused unless its timestamp is -1 or more than 1860 behind the current value
                refresh: {
                    try {
                        // With typical platform values the three shifts give 0, so the arguments
                        // come to 55315, 11 and 101. Every other holder lookup below reduces to
                        // this same triple.
                        Class holderClass = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                                + 55315), 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 101);
                        byte seed = (byte) -encodedBytesA[18];
                        byte extent = (byte) encodedBytesA[6];
                        // Reads the cached timestamp as a static long. Its field name is decoded
                        // from negated entry 18 and entry 6, the same order used later when the
                        // new timestamp is stored.
                        long timestamp = holderClass.getField(decodeStringC(seed, extent, (byte) extent)).getLong(null);
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        // Comes to 22 when the tap timeout is below 65536, and the method name
                        // length below comes to 15. These match the lengths used later when the
                        // new timestamp is taken.
                        int checkClassLength = (ViewConfiguration.getTapTimeout() >> 16) + 22;
                        char[] encodedCheckClass = {};
                        Object[] checkClassName = new Object[1];
                        decodeChars(checkClassLength, encodedCheckClass, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        int checkMethodLength = Color.red(0) + 15;
                        char[] encodedCheckMethod = {};
                        Object[] checkMethodName = new Object[1];
                        decodeChars(checkMethodLength, encodedCheckMethod, checkMethodName);
                        // Rebuilds when the stored value plus 1860 is below the current value. For
                        // example, a stored 1000 against a current 2861 rebuilds, while a current
                        // 2860 reuses the cache.
                        if (timestamp + 1860L < ((Long) checkClass.getDeclaredMethod((String) checkMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the staleness check becomes a RuntimeException
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    // getPackedPositionChild(0) is -1 and getBitsPerPixel(0) is -1, so with a
                    // positive global action key timeout this lookup also uses 55315, 11 and 101.
                    char holderKey = (char) (55314 - ExpandableListView.getPackedPositionChild(0L));
                    int holderSize = 10 - ImageFormat.getBitsPerPixel(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holderClass = (Class) ClassResolver.resolve(holderKey, holderSize,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 100);
                    byte[] fieldBytes = encodedBytesA;
                    byte seed = (byte) fieldBytes[6];
                    byte extent = (byte) -fieldBytes[18];
                    // Reuses the state from the field named by entry 6 and negated entry 18, which
                    // is the field written after a rebuild.
                    state = (Object[]) holderClass.getField(decodeStringC(seed, extent, (byte) extent)).get(null);
                    break resolved;
                }
                // Color.rgb(0, 0, 0) is -16777216, so the class name length is 26. getMinVolume
                // returns 0.0, which makes the method name length 18.
                int classNameLength = -16777190 - Color.rgb(0, 0, 0);
                char[] encodedClassName = {};
                Object[] className = new Object[1];
                decodeChars(classNameLength, encodedClassName, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                float minVolume = AudioTrack.getMinVolume();
                int methodNameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
                char[] encodedMethodName = {};
                Object[] methodName = new Object[1];
                decodeChars(methodNameLength, encodedMethodName, methodName);
                // Invokes the decoded static no-argument method and casts its result to Context. A
                // null result skips the rebuild and the comparison and returns the map.
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return suggestions;
                }
                int intValue;
                try {
                    // The helper receives this provider as its single Object argument, and its int
                    // result is passed on to the loader.
                    Object[] args = {this};
                    byte seed = (byte) decodeBytes[25];
                    Object[] helperName = new Object[1];
                    // The helper class name uses offset 37 and entry 25 as both seed and length.
                    decodeInto(37, seed, (byte) seed, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte offset = (byte) -decodeBytes[35];
                    byte methodSeed = (byte) decodeBytes[9];
                    byte methodLength = (byte) decodeBytes[25];
                    Object[] helperMethod = new Object[1];
                    decodeInto(offset, methodSeed, methodLength, helperMethod);
                    intValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap the callee's exception, so the cause is rethrown when
                    // present to surface the original error; otherwise the reflective failure
                    // itself is thrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments line up with the parameter types built below: the first type
                    // is loaded by decoded name, followed by two ints that receive the helper
                    // result and 4.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    Class<?> loaderClass = Class.forName(decodeStringF((byte) encodedBytesD[15], (byte) encodedBytesD[13], (byte) encodedBytesD[15]));
                    String loaderMethod = decodeStringF((byte) encodedBytesD[45], (byte) -encodedBytesD[58], (byte) encodedBytesD[45]);
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = (byte) decodeBytes[25];
                    byte typeSeed = (byte) -decodeBytes[32];
                    byte typeLength = (byte) decodeBytes[9];
                    Object[] typeName = new Object[1];
                    decodeInto(typeOffset, typeSeed, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The loader's return value becomes the new state array.
                    state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // combineMeasuredStates(0, 0) is 0, and the signs of uptime and scroll friction
                // are both 1, so the state holder resolves with 55315, 11 and 101.
                char storeKey = (char) (55315 - View.combineMeasuredStates(0, 0));
                long uptimeMillis = SystemClock.uptimeMillis();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class stateHolder = (Class) ClassResolver.resolve(storeKey, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 100);
                byte[] fieldBytes = encodedBytesA;
                byte seed = (byte) fieldBytes[6];
                byte extent = (byte) -fieldBytes[18];
                // Stores the rebuilt state in the field read on reuse, so calls within the 1860
                // window skip the rebuild.
                stateHolder.getField(decodeStringC(seed, extent, (byte) extent)).set(null, state);
                long longValue;
                try {
                    // complexToFraction(0, 0, 0) and resolveSize(0, 0) are both 0, giving lengths
                    // of 22 and 15, the same as in the staleness check.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int timeClassLength = 22 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char[] encodedTimeClass = {};
                    Object[] timeClassName = new Object[1];
                    decodeChars(timeClassLength, encodedTimeClass, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int timeMethodLength = View.resolveSize(0, 0) + 15;
                    char[] encodedTimeMethod = {};
                    Object[] timeMethodName = new Object[1];
                    decodeChars(timeMethodLength, encodedTimeMethod, timeMethodName);
                    longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    // As in the staleness check, a failure here loses its cause.
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                // A zero shift, a positive zoom timeout and a zero normalized meta state again
                // give 55315, 11 and 101. The timestamp goes into the field read at the start of
                // the check.
                char timeKey = (char) (55315 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class timeHolder = (Class) ClassResolver.resolve(timeKey,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10,
                        KeyEvent.normalizeMetaState(0) + 101);
                byte[] timeFieldBytes = encodedBytesA;
                byte timeSeed = (byte) -timeFieldBytes[18];
                byte timeExtent = (byte) timeFieldBytes[6];
                timeHolder.getField(decodeStringC(timeSeed, timeExtent, (byte) timeExtent)).set(null, timestamp);
            }
            // Both state entries must be int arrays; only their first elements are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch the state goes to both reflective handlers before a toast is shown
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    // Color.green(0) is 0, and with a fling velocity below 65536 the third
                    // argument is 944.
                    first = ((Class) ClassResolver.resolve((char) Color.green(0), 30 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 944))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    // -16777216 minus Color.rgb(0, 0, 0) is 0, normalizeMetaState(0) is 0 and the
                    // packed child is -1, so this lookup uses 0, 31 and 944.
                    second = ((Class) ClassResolver.resolve((char) (-16777216 - Color.rgb(0, 0, 0)),
                            KeyEvent.normalizeMetaState(0) + 31, 943 - ExpandableListView.getPackedPositionChild(0L)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // A negative actual throws NegativeArraySizeException here, and an actual of 0
                // throws on the next assignment, since lastIndex is -1.
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                // actual times (actual - 1) is a product of consecutive ints, so it is even and
                // the index is always -1. Reading values[-1] throws ArrayIndexOutOfBoundsException
                // before makeText is called.
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            return suggestions;
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so the outer catch sends everything,
            // including rethrown causes, through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decrypts the encoded characters two at a time with 16 TEA-style rounds
    private static void decodeChars(int length, char[] data, Object[] result) {
        // Reads data in pairs, so data.length must be even. Each pair is decrypted in block and
        // written back to the same positions of decoded.
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[data.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < data.length) {
            block[0] = data[cursor.position];
            block[1] = data[cursor.position + 1];
            // sum starts at 58224 and drops by 40503 each round, while the char compound
            // assignments keep each half to 16 bits.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] -= block[0] + sum
                        ^ (block[0] << 4) + (char) (int) (charKeyD ^ 0x2f507dfa80615deL)
                        ^ (block[0] >>> 5) + (char) (int) (charKeyB ^ 0x2f507dfa80615deL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (charKeyC ^ 0x2f507dfa80615deL)
                        ^ (block[1] >>> 5) + (char) (int) (charKeyA ^ 0x2f507dfa80615deL);
                sum -= 40503;
            }
            decoded[cursor.position] = block[0];
            decoded[cursor.position + 1] = block[1];
            cursor.position += 2;
        }
        // Keeps only the first length chars; a length above data.length makes the String
        // constructor throw.
        result[0] = new String(decoded, 0, length);
    }

    private static String decodeStringC(int seed, byte length, short offset) {
        // Produces length * 3 + 28 bytes, for example 31 for length 1. The first byte is seed * 17
        // + 65, and each later byte is the previous one minus source[index] plus 2, reading upward
        // from offset * 27 + 4.
        int size = length * 3 + 28;
        int index = offset * 27 + 4;
        byte[] source = encodedBytesA;
        int value = seed * 17 + 65;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        int current;
        if (source == null) {
            position = 0;
            current = index++ + -last + 2;
        } else {
            position = 0;
            current = value;
        }
        while (true) {
            out[position] = (byte) current;
            if (position == last) {
                // String(byte[], int) is the hibyte constructor: each byte becomes a char from its
                // low 8 bits with a high byte of 0.
                return new String(out, 0);
            }
            position++;
            byte delta = source[index];
            index++;
            current = current + -delta + 2;
        }
    }

    private static String decodeStringF(int seed, short offset, byte length) {
        // Produces length * 24 + 31 bytes starting at seed * 46 + 65. Because index is bumped
        // before each read, the first delta comes from source[offset + 5], and each step subtracts
        // the delta and 1.
        int size = length * 24 + 31;
        int index = offset + 4;
        int current = seed * 46 + 65;
        byte[] source = encodedBytesD;
        byte[] out = new byte[size];
        int position;
        if (source == null) {
            current = current + -index - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            index++;
            out[position] = (byte) current;
            if (next == size) {
                return new String(out, 0);
            }
            current = current + -source[index] - 1;
            position = next;
        }
    }

    private static void decodeInto(int offset, byte seed, byte length, Object[] result) {
        // Writes length * 7 + 16 bytes into result[0], starting at 106 - seed; for example, seed 6
        // gives 100 as the first char. Each step subtracts source[index] and 4, reading upward
        // from offset + 4.
        int index = offset + 4;
        int size = length * 7 + 16;
        byte[] source = decodeBytes;
        int current = 106 - seed;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            current = index++ - current - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = source[index];
            index++;
            current = current - delta - 4;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
