/*
 * Handles a click on the clear-redactions control by first running a check whose result is cached
 * in static fields of a class found through ClassResolver, and only then notifying the panel's
 * listener. A cached stamp and a cached Object[] are read by reflection. When the stamp is -1, or
 * more than 2040 behind the value of a reflectively invoked static method, the array is rebuilt
 * from an application Context and a code computed for the panel, then stored with a fresh stamp.
 * The listener runs only if the first ints of the array's two int[] entries match, or if no
 * Context exists. Class, field and method names come at runtime from decodeSeedString,
 * decodeCipherString and RedactionPanel's decoders.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class ClearRedactionsClickListener implements View.OnClickListener
{
    /**
     * Source bytes for decodeCipherString; in onClick, its entry 6 also supplies every key
     * argument passed to that method.
     */
    public static final byte[] cipherBytes = {};
    public static final int cipherOffset;
    /**
     * Source bytes for decodeSeedString; entries 6 and 18 supply its keys. Passing (6, 6, 18)
     * names the stamp field, and passing (18, 18, 6) names the cached-array field.
     */
    public static final byte[] seedBytes;
    public static final int seedOffset;
    /**
     * Panel whose listener onClick notifies; it is also the sole argument to the reflective helper
     * whose int result is passed to the loader.
     */
    private RedactionPanel panel;

    static {
        cipherOffset = 250;
        seedBytes = new byte[] {};
        seedOffset = 124;
    }

    // Builds a string from seedBytes, stepping through the array from a computed start.
    private static String decodeSeedString(int offset, int rotationByte, short xorByte)
    {
        byte[] array = seedBytes;
        // The output length drops by 3 for each unit of xorByte, so xorByte 5 gives 31 - 15 = 16
        // characters. A length of zero or less makes the allocation below throw.
        int size = 31 - xorByte * 3;
        // temp1 is the running value written at each position, starting at 82 - 17 * rotationByte;
        // temp2 is the read index into array, starting at 27 * offset + 4.
        int temp1 = 82 - rotationByte * 17;
        int temp2 = offset * 27 + 4;

        byte[] mutType = new byte[size];
        int last = size - 1;
        int defSeed;

        if (array == null) {
            temp1 = temp2 + last + 2;
            temp2 = temp2 + 1;
            defSeed = 0;
        }
        else {
            defSeed = 0;
        }

        // Each pass stores the low 8 bits of temp1 and stops right after filling position last.
        // Otherwise temp1 grows by the next source byte plus 2, so each later character is a
        // running sum over consecutive source bytes.
        for (;;) {
            mutType[defSeed] = (byte)temp1;
            int text = defSeed + 1;
            if (defSeed == last) {
                break;
            }
            temp1 = temp1 + array[temp2] + 2;
            temp2 = temp2 + 1;
            defSeed = text;
        }
        // The high-byte String constructor with 0 maps each byte straight to a char in 0..255,
        // with no charset decoding.
        return new String(mutType, 0);
    }

    // Builds a string from cipherBytes, stepping through the array from a computed start.
    private static String decodeCipherString(short rotationByte, byte xorByte, int offset) {
        byte[] array = cipherBytes;
        // Same scheme as decodeSeedString with other constants: length 61 - 33 * offset (offset 1
        // gives 28), start value 82 + 17 * xorByte, and first read index 31 - 27 * rotationByte.
        int size = 61 - offset * 33;
        int temp1 = 82 + xorByte * 17;
        int temp2 = 31 - rotationByte * 27;

        byte[] mutType = new byte[size];
        int last = size - 1;
        int defSeed;

        if (array == null) {
            temp2 = temp2 + 1;
            temp1 = temp1 + last + 1;
            defSeed = 0;
        }
        else {
            defSeed = 0;
        }

        // Each step adds the next source byte plus 1, not plus 2 as in decodeSeedString, so the
        // two decoders are not interchangeable.
        for (;;) {
            mutType[defSeed] = (byte)temp1;
            if (defSeed == last) {
                break;
            }
            defSeed = defSeed + 1;
            byte step = array[temp2];
            temp2 = temp2 + 1;
            temp1 = temp1 + step + 1;
        }
        return new String(mutType, 0);
    }

    public ClearRedactionsClickListener(final RedactionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view) {
        // Every Throwable, including checked ones from reflection, is passed to rethrow at the end
        // and leaves onClick unwrapped.
        try {
            final RedactionPanel panel = this.panel;
            // Exiting verify, either because no Context exists or because the comparison passed,
            // leads to the listener. Exiting loaded means values already holds the array. Exiting
            // refresh means the cache must be rebuilt.
            verify: {
                Object[] values;
                loaded: {
                    refresh: {
                        // Reuses the cached values unless no stamp is stored or it is too old.
                        try {
                            // Each ClassResolver call gets a char key and two ints built from
                            // platform calls with fixed arguments; the same resolution repeats at
                            // each cache access.
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class cacheClass = (Class) ClassResolver.resolve((char) (55315
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                    10 - MotionEvent.axisFromString(""),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 101);
                            byte seed = (byte) seedBytes[6];
                            long cachedStamp = cacheClass.getField(decodeSeedString(seed, (byte) seed, (byte) seedBytes[18])).getLong(null);
                            // -1 marks a cache that has never been filled.
                            if (cachedStamp == -1L) {
                                break refresh;
                            }
                            byte classKey = (byte) (74 - KeyEvent.getDeadChar(0, 0));
                            char[] classChars = {};
                            int classOffset = ExpandableListView.getPackedPositionType(0L) + 22;
                            Object[] className = new Object[1];
                            // decodeChars writes its result into slot 0 of the one-element array,
                            // which is then cast to String.
                            RedactionPanel.decodeChars(classKey, classChars, classOffset, className);
                            Class<?> stampClass = Class.forName((String) className[0]);
                            float length = PointF.length(0.0F, 0.0F);
                            byte methodKey = (byte) (41 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                            char[] methodChars = {};
                            int methodOffset = 15 - Color.argb(0, 0, 0, 0);
                            Object[] methodName = new Object[1];
                            RedactionPanel.decodeChars(methodKey, methodChars, methodOffset, methodName);
                            // Stale when the current reading exceeds stored + 2040. With a stored
                            // 1000, a reading of 3041 rebuilds and 3040 still reuses.
                            if (cachedStamp + 2040L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in the staleness check becomes a bare
                            // RuntimeException, and the original cause is dropped.
                            throw new RuntimeException();
                        }
                        char resolverKey = (char) (Color.blue(0) + 55315);
                        int resolverOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class cacheClass = (Class) ClassResolver.resolve(resolverKey, resolverOffset,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 101);
                        byte[] seeds = seedBytes;
                        byte seed = (byte) seeds[18];
                        // Fresh cache: the stored Object[] is read from the field named by the
                        // seed bytes in the reverse order of the stamp field.
                        values = (Object[]) cacheClass.getField(decodeSeedString(seed, (byte) seed, (byte) seeds[6])).get(null);
                        break loaded;
                    }
                    byte contextKey = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 98);
                    char[] contextChars = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int contextOffset = 27 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] contextClassName = new Object[1];
                    RedactionPanel.decodeChars(contextKey, contextChars, contextOffset, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    byte getterKey = (byte) (106 - (byte) KeyEvent.getModifierMetaStateMask());
                    char[] getterChars = {};
                    int getterOffset = TextUtils.getCapsMode("", 0, 0) + 18;
                    Object[] getterName = new Object[1];
                    RedactionPanel.decodeChars(getterKey, getterChars, getterOffset, getterName);
                    // The getter is called as a no-argument static method. A non-null result is
                    // narrowed to its application context; a null one skips the check and the
                    // listener still runs.
                    Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int panelCode;
                    try {
                        Object[] panelArgs = {panel};
                        byte helperKey = (byte) RedactionPanel.encodedBytes[25];
                        byte helperMask = (byte) RedactionPanel.encodedBytes[32];
                        Object[] helperName = new Object[1];
                        RedactionPanel.decodeBytes(helperKey, (byte) helperKey, helperMask, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte codeKey = (byte) RedactionPanel.encodedBytes[25];
                        byte codeMask = (byte) RedactionPanel.encodedBytes[31];
                        Object[] codeName = new Object[1];
                        RedactionPanel.decodeBytes(codeKey, codeMask, (byte) (codeMask & 0x38), codeName);
                        // The panel is passed to a static helper that takes Object; its Integer
                        // result becomes the loader's second argument.
                        panelCode = (Integer) helperClass.getMethod((String) codeName[0], Object.class).invoke(null, panelArgs);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException, so the cause is rethrown to surface the real
                        // error. Failures from reflection itself have no cause and are rethrown as
                        // they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the application Context, the panel code and 4, in the
                        // order of the parameter types built below: a decoded class, int and int.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = panelCode;
                        loadArgs[0] = context;
                        byte cipherKey = (byte) (cipherBytes[6] - 1);
                        byte cipherKey2 = (byte) cipherBytes[6];
                        Class<?> loaderClass = Class.forName(decodeCipherString(cipherKey, cipherKey2, (byte) (cipherKey2 - 1)));
                        byte nameKey = (byte) cipherBytes[6];
                        String loaderMethod = decodeCipherString(nameKey, (byte) (nameKey - 1), (byte) cipherBytes[6]);
                        Class[] parameterTypes = new Class[3];
                        byte typeKey = (byte) RedactionPanel.encodedBytes[7];
                        byte typeKey2 = (byte) RedactionPanel.encodedBytes[25];
                        Object[] typeName = new Object[1];
                        RedactionPanel.decodeBytes(typeKey, (byte) (typeKey | 0x24), typeKey2, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The returned Object[] must hold int[] values at indices 0 and 1, which
                        // are read once the cache block is done.
                        values = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cacheClass = (Class) ClassResolver.resolve((char) (55316
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10,
                            100 - android.os.Process.getGidForName(""));
                    byte[] seeds = seedBytes;
                    byte seed = (byte) seeds[18];
                    // The array is stored before the stamp. If reading the new stamp fails below,
                    // the old stamp stays in place, so the next click rebuilds again.
                    cacheClass.getField(decodeSeedString(seed, (byte) seed, (byte) seeds[6])).set(null, values);
                    long stamp;
                    try {
                        byte classKey = (byte) (TextUtils.getOffsetAfter("", 0) + 74);
                        char[] classChars = {};
                        int classOffset = (ViewConfiguration.getTouchSlop() >> 8) + 22;
                        Object[] className = new Object[1];
                        RedactionPanel.decodeChars(classKey, classChars, classOffset, className);
                        Class<?> stampClass = Class.forName((String) className[0]);
                        byte methodKey = (byte) (41 - (android.os.Process.myTid() >> 22));
                        char[] methodChars = {};
                        int methodOffset = AndroidCharacter.getMirror('0') - 33;
                        Object[] methodName = new Object[1];
                        RedactionPanel.decodeChars(methodKey, methodChars, methodOffset, methodName);
                        // The same static method as in the staleness check, so stored and current
                        // stamps are on one scale.
                        stamp = ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedStamp = stamp;
                    Class stampHolder = (Class) ClassResolver.resolve((char) (Color.rgb(0, 0, 0) + 16832531),
                            10 - android.os.Process.getGidForName(""), View.resolveSizeAndState(0, 0, 0) + 101);
                    byte[] stampSeeds = seedBytes;
                    byte stampSeed = (byte) stampSeeds[6];
                    stampHolder.getField(decodeSeedString(stampSeed, (byte) stampSeed, (byte) stampSeeds[18])).set(null, boxedStamp);
                }
                // Only element 0 of each int[] takes part in the comparison; index 1 is the
                // expected side and index 0 the actual side.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                // Throws when the two values differ.
                if (actual != expected) {
                    // Both reflective calls receive the whole values array before the throw below.
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {values};
                        first = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 31,
                                944 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(first);
                    Object second;
                    try {
                        Object[] args = {values};
                        second = ((Class) ClassResolver.resolve((char) Gravity.getAbsoluteGravity(0, 0),
                                31 - (android.os.Process.myPid() >> 22), 944 - (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    // actual * (actual - 1) is a product of consecutive ints and so always even,
                    // which makes the index -1. For actual 3, the length is 3 and the index is 3 *
                    // 2 % 2 - 1 = -1, so ArrayIndexOutOfBoundsException is thrown. An actual of 0
                    // also reaches index -1, and a negative one fails at allocation.
                    int[] markers = new int[actual];
                    int lastIndex = actual - 1;
                    markers[lastIndex] = 1;
                    Toast.makeText(null, markers[actual * lastIndex % 2 - 1], 1).show();
                }
            }
            // Reached only after a match or when no Context was found; a null listener is skipped
            // without error.
            RedactionPanel.RedactionListener listener = panel.redactionListener;
            if (listener != null) {
                listener.onRedactionsCleared();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast is erased at runtime, so any Throwable, checked or not, is thrown as it is.
     * The RuntimeException return type is never produced and only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
