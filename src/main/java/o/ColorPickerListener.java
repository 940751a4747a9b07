/*
 * Receives picked colors from a color preview and runs a check on stored values before it forwards
 * each color to CustomColorPickerInspectorDetailView.read. Names of classes, methods and fields
 * come from decryptString and decodeString, and ClassResolver supplies the classes that hold the
 * static fields involved. A cached Object[] is reused while a stored long is not -1 and a long
 * from a reflectively found method stays within 1929 of it. Otherwise a Context and the color are
 * passed to a reflective method that produces a fresh array, and the array and the current long
 * are written back to the static fields. The first ints of values[0] and values[1] must match, and
 * a mismatch ends in a thrown exception.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ui.inspector.ColorPreviewView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import internal.IntegrityViolation;

public final class ColorPickerListener implements ColorPreviewView.a {
    /**
     * decodeString reads this table, and a also reads it at fixed indexes to build its arguments
     * to decodeString.
     */
    public static final byte[] decodeTable = {};
    public static final int decodeKey;
    private static char keyChar = '\u9dee';
    /**
     * keyChar, keyLong and keyInt are each XORed with the same long constant and mixed into every
     * deciphered char.
     */
    private static long keyLong = -4888952825676755070L;
    private static int keyInt = -840626302;

    /**
     * Every color that passes the check is forwarded to this view.
     */
    private CustomColorPickerInspectorDetailView colorView;

    static {
        decodeKey = 245;
    }

    // Deciphers the given text with the key arrays and stores the resulting string in result[0].
    private static void decryptString(int seed, char[] cipherText, char[] state, char[] key, char keyXor, Object[] result) {
        // The key and state arrays are cloned, so the caller's arrays stay unchanged across calls.
        CipherState cipherState = new CipherState();
        char[] keyCopy = key.clone();
        char[] stateCopy = state.clone();
        // keyXor changes only the first key word and seed is added to the third state word, so
        // shared arrays give a different output for each call site.
        keyCopy[0] = (char) (keyXor ^ keyCopy[0]);
        stateCopy[2] += (char) seed;
        int length = cipherText.length;
        char[] decoded = new char[length];
        cipherState.index = 0;
        while (cipherState.index < length) {
            int nextIndex = (cipherState.index + 2) % 4;
            int prevIndex = (cipherState.index + 3) % 4;
            // Each step combines key[i%4] with state[(i+2)%4]. The remainder modulo 65535 becomes
            // the new key word, and the quotient is carried into the state.
            cipherState.value = (char) ((keyCopy[cipherState.index % 4] * 32718 + stateCopy[nextIndex]) % 65535);
            stateCopy[prevIndex] = (char) ((keyCopy[prevIndex] * 32718 + stateCopy[nextIndex]) / 65535);
            keyCopy[prevIndex] = cipherState.value;
            int idx = cipherState.index;
            char cipherChar = cipherText[cipherState.index];
            // The char just written into keyCopy[prevIndex] is XORed with the cipher char and with
            // values derived from the three static key fields.
            decoded[idx] = (char) (int) (keyCopy[prevIndex] ^ cipherChar ^ (keyLong ^ 0xbc26f34ecde50f82L)
                    ^ (int) (keyInt ^ 0xbc26f34ecde50f82L)
                    ^ (char) (int) (keyChar ^ 0xbc26f34ecde50f82L));
            cipherState.index++;
        }
        result[0] = new String(decoded);
    }

    // Builds a string from running differences taken out of the decode table.
    private static String decodeString(int length, int offset, short xorKey) {
        // The output has length+4 bytes. The first byte is offset+65, and later deltas are read
        // from the table starting at index 12-xorKey and moving upward.
        int xorMask = offset + 65;
        int maskAdjust = 11 - xorKey;
        int resultLen = length + 4;
        byte[] table = decodeTable;
        byte[] result = new byte[resultLen];
        int current = resultLen - 1;
        decode: {
            int delta;
            int index;
            int lastIndex;
            if (table == null) {
                delta = xorMask;
                index = 0;
                lastIndex = current;
            } else {
                index = 0;
                // The first byte also becomes the running value that each later byte is derived
                // from.
                result[index] = (byte) xorMask;
                if (index == current) {
                    break decode;
                }
                index++;
                delta = table[maskAdjust];
                lastIndex = current;
                current = xorMask;
            }
            while (true) {
                maskAdjust++;
                // Each byte is the previous byte minus the delta plus 2. For example, a previous
                // value of 80 with a delta of 5 gives 77.
                current = current + -delta + 2;
                result[index] = (byte) current;
                if (index == lastIndex) {
                    break;
                }
                index++;
                delta = table[maskAdjust];
            }
        }
        // The String constructor with a high byte of 0 maps each byte b to the char (b & 0xFF).
        return new String(result, 0);
    }

    public ColorPickerListener(CustomColorPickerInspectorDetailView customColorPickerInspectorDetailView) {
        this.colorView = customColorPickerInspectorDetailView;
    }

    @Override
    public final void a(int color) {
        // Any Throwable from the body, checked or not, leaves through rethrow with its type
        // unchanged.
        try {
            Object[] values;
            stored: {
                byte fieldKey;
                refresh: {
                    try {
                        char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                        int classOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // ClassResolver.resolve takes a char, an offset and a count built from
                        // platform calls on zero inputs, and its result is cast to the Class that
                        // holds the stored long.
                        Class holderClass = (Class) ClassResolver.resolve(classKey, classOffset,
                                83 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        fieldKey = (byte) 27;
                        byte fieldOffset = (byte) decodeTable[35];
                        long storedValue = holderClass.getField(decodeString(fieldKey, fieldOffset, (byte) fieldOffset)).getLong(null);
                        // A stored value of -1 always forces the refresh path.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        // Cached values stay valid while the looked-up value is at most
                        // stored+1929. For example, stored 1000 allows up to 2929, and 2930
                        // triggers a refresh.
                        long limit = storedValue + 1929L;
                        int classSeed = View.MeasureSpec.getSize(0);
                        char[] classText = {};
                        char[] classState = {};
                        char[] classKeyChars = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char classXor = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                        Object[] lookupClassName = new Object[1];
                        decryptString(classSeed, classText, classState, classKeyChars, classXor, lookupClassName);
                        // The class name and the no-argument static method name are both
                        // deciphered here. The method's Long result is compared with the limit.
                        Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                        int methodSeed = View.combineMeasuredStates(0, 0) + 2066962572;
                        char[] methodText = {};
                        char[] methodState = {};
                        char[] methodKey = {};
                        char methodXor = (char) (View.resolveSize(0, 0) + 58305);
                        Object[] lookupMethodName = new Object[1];
                        decryptString(methodSeed, methodText, methodState, methodKey, methodXor, lookupMethodName);
                        if (limit < ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Reflection failures in this block become a bare RuntimeException, and
                        // the original cause is dropped.
                        throw new RuntimeException();
                    }
                    char cacheKey = (char) View.MeasureSpec.getMode(0);
                    int cacheOffset = -16777198 - Color.rgb(0, 0, 0);
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class cacheClass = (Class) ClassResolver.resolve(cacheKey, cacheOffset,
                            82 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1));
                    byte[] table = decodeTable;
                    // On a cache hit, the Object[] is read from a static field and control jumps
                    // to the comparison of values[0] and values[1].
                    values = (Object[]) cacheClass.getField(decodeString((byte) -table[6], (byte) 54, (byte) table[18])).get(null);
                    break stored;
                }
                // On the refresh path, a deciphered static method with no arguments supplies a
                // Context, which is then narrowed to its application context.
                int contextSeed = ExpandableListView.getPackedPositionType(0L);
                char[] contextText = {};
                char[] contextState = {};
                char[] contextKey = {};
                char contextXor = (char) (KeyEvent.keyCodeFromString("") + 51472);
                Object[] contextClassName = new Object[1];
                decryptString(contextSeed, contextText, contextState, contextKey, contextXor, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int getterSeed = TextUtils.getOffsetBefore("", 0);
                char[] getterText = {};
                char[] getterState = {};
                char[] getterKey = {};
                char getterXor = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 63953);
                Object[] getterName = new Object[1];
                decryptString(getterSeed, getterText, getterState, getterKey, getterXor, getterName);
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, the color is forwarded and no comparison runs.
                if (context == null) {
                    CustomColorPickerInspectorDetailView.read(this.colorView, color);
                    return;
                }
                try {
                    Object[] args = new Object[2];
                    // The fresh array comes from a static method with parameters (Context, int),
                    // called with the application context and the picked color.
                    args[1] = color;
                    args[0] = context;
                    char computeKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int computeOffset = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    values = (Object[]) ((Class) ClassResolver.resolve(computeKey, computeOffset,
                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 82))
                            .getMethod(decodeString((byte) decodeTable[35], (byte) -decodeTable[16], (byte) decodeTable[7]), Context.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // its cause is thrown to keep the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char storeKey = (char) (android.os.Process.getGidForName("") + 1);
                int storeOffset = 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class storeClass = (Class) ClassResolver.resolve(storeKey, storeOffset,
                        (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 83);
                byte[] table = decodeTable;
                // The new array goes into the same static field that a cache hit reads, so the
                // following calls can skip recomputing it.
                storeClass.getField(decodeString((byte) -table[6], (byte) 54, (byte) table[18])).set(null, values);
                long currentValue;
                try {
                    int classSeed = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    char[] classText = {};
                    char[] classState = {};
                    char[] classKeyChars = {};
                    char classXor = (char) (android.os.Process.myPid() >> 22);
                    Object[] lookupClassName = new Object[1];
                    decryptString(classSeed, classText, classState, classKeyChars, classXor, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    int methodSeed = 2066962572 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    char[] methodText = {};
                    char[] methodState = {};
                    char[] methodKey = {};
                    char methodXor = (char) (58305 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    Object[] lookupMethodName = new Object[1];
                    decryptString(methodSeed, methodText, methodState, methodKey, methodXor, lookupMethodName);
                    // The current long is fetched from the same looked-up method that the limit
                    // check used.
                    currentValue = ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class valueClass = (Class) ClassResolver.resolve((char) TextUtils.getCapsMode("", 0, 0),
                        ExpandableListView.getPackedPositionType(0L) + 18, Color.green(0) + 83);
                byte fieldOffset = (byte) decodeTable[35];
                // fieldKey was assigned before both breaks into this block, so this writes the
                // same field that was read earlier. That restarts the 1929 window from the current
                // value.
                valueClass.getField(decodeString(fieldKey, fieldOffset, (byte) fieldOffset)).set(null, boxedValue);
            }
            // values[0] and values[1] must both be int arrays with at least one element, and only
            // the first elements are compared.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // Mismatching values end in a deliberate failure.
                new IntegrityViolation(actual, expected, 512);
                // If actual is negative, allocating slots throws. Otherwise the index
                // actual*lastSlot%2-1 is always -1, because the product of consecutive ints is
                // even, so the access throws before Toast runs.
                int[] slots = new int[actual];
                int lastSlot = actual - 1;
                slots[lastSlot] = 1;
                Toast.makeText(null, slots[actual * lastSlot % 2 - 1], 1).show();
            }
            // Reached after a matching comparison, whether the values came from the cache or from
            // a refresh.
            CustomColorPickerInspectorDetailView.read(this.colorView, color);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast is erased at runtime, so the exact throwable propagates without being
     * wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
