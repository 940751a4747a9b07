/*
 * Defines an action menu entry that holds an ID, a type, an icon, a label and a mutable enabled
 * flag. It also has a verify method that returns that flag only after a reflective check. verify
 * resolves holder classes through ClassResolver and builds member names with three private
 * decoders. It then reads a cached state array and a stored long from static fields, and rebuilds
 * both when the stored value is -1 or lags a fresh reading by more than 1970. A rebuild first gets
 * an application Context, then a check value computed from this item, then loads the state and
 * writes both fields back. Failures leave through rethrow unchanged.
 */
package com.pspdfkit.ui.actionmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.Preconditions;

import o.ClassResolver;
import o.DecodeCursor;
import support.IntPair;

/**
 * An item of an action menu.
 */
public abstract class ActionMenuItem {

    /**
     * Constants defining the type of an action menu item.
     */
    public enum MenuItemType {

        /** Standard items. */
        STANDARD,



        /** Fixed items. */
        FIXED


    }

    /** The ID representing this item. */
    public final int itemId;

    /** The type of this item. */
    public final MenuItemType itemType;

    /** The icon drawable of this item. */
    public final Drawable icon;

    /** The text label of this item. */
    public final String label;

    /** Whether this item is enabled. */
    public boolean enabled = true;

    /**
     * Creates a new action menu item.
     *
     * @param itemId   An arbitrary ID for this item.
     * @param itemType The type of the item.
     * @param icon     The icon to show on the item.
     * @param label    The text label to show for the item.
     */
    public ActionMenuItem(final int itemId, final MenuItemType itemType, final Drawable icon, final String label) {
        // The null checks run before any field is assigned, so a failed check leaves no partly
        // built item; itemId is not checked and may be any int, including zero or negative.
        Preconditions.requireArgumentNotNull(itemType, "itemType");
        Preconditions.requireArgumentNotNull(icon, "icon");
        Preconditions.requireArgumentNotNull((Object) label, "label");

        this.itemId = itemId;
        this.itemType = itemType;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the enabled flag only after the cached state has been confirmed or rebuilt; when no
     * Context can be obtained, it returns the flag without loading or comparing anything.
     */
    public final boolean verify() {
        try {
            Object[] state;
            // The labeled blocks replace boolean flags: breaking refresh falls through to the
            // rebuild path, while breaking loaded skips it and goes straight to the comparison
            // with state already read.
            loaded: {
                refresh: {
                    // Uses the cached state unless the stored value is unset or outdated.
                    try {
                        // These platform calls take fixed arguments and reduce to constants:
                        // packed position 0 is a group, so getPackedPositionChild gives -1 and the
                        // key is 0; the long-press timeout shifted right by 16 is 0, giving 18;
                        // makeMeasureSpec(0, 0) is 0, giving 83.
                        Class holderClass = (Class) ClassResolver.resolve((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 18,
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 83);
                        byte nameBase = (byte) (encodedBytes[17] + 1);
                        byte nameKey = (byte) -encodedBytes[17];
                        long storedValue = holderClass.getField(decodeString(nameBase, nameKey, (byte) nameKey)).getLong(null);
                        // -1 marks a stored value that was never set, so the cache cannot be used
                        // and the rebuild path runs.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        int classNameLength = View.combineMeasuredStates(0, 0) + 22;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // uptimeMillis is positive on a running device, so the sign test gives 1
                        // and the offset becomes 0.
                        int classNameOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                        char classNameKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                        Object[] className = new Object[1];
                        decodeInto(classNameLength, classNameOffset, classNameKey, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodNameLength = TextUtils.indexOf("", '0') + 16;
                        int methodNameOffset = 22 - TextUtils.getCapsMode("", 0, 0);
                        char methodNameKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] methodName = new Object[1];
                        decodeInto(methodNameLength, methodNameOffset, methodNameKey, methodName);
                        // A rebuild happens when the fresh reading exceeds the stored one by more
                        // than 1970; for example, stored 10000 and fresh 12000 gives 11970 <
                        // 12000, so the state is rebuilt, while fresh 11000 keeps the cache.
                        if (storedValue + 1970L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking the stored value becomes a bare
                        // RuntimeException, which drops the original cause and message.
                        throw new RuntimeException();
                    }
                    char holderKey = (char) Color.alpha(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ClassResolver.resolve(holderKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18,
                            83 - (android.os.Process.myTid() >> 22));
                    byte nameBase = (byte) -encodedBytes[17];
                    byte nameKey = (byte) (nameBase - 1);
                    // The field is read with a null receiver, so it must be static; the cast
                    // expects an Object[] whose first two elements are int arrays, as the
                    // comparison after the loaded block reads them.
                    state = (Object[]) holderClass.getField(decodeString(nameBase, nameKey, (byte) nameKey)).get(null);
                    break loaded;
                }
                // Thread priorities run from -20 to 19, so adding 20 and shifting right by 6 gives
                // 0 and the length is 26; lastIndexOf on an empty string gives -1, making the
                // offset 37.
                int providerNameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 26;
                int providerNameOffset = 36 - TextUtils.lastIndexOf("", '0');
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                char providerNameKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                Object[] providerName = new Object[1];
                decodeInto(providerNameLength, providerNameOffset, providerNameKey, providerName);
                Class<?> providerClass = Class.forName((String) providerName[0]);
                int getterNameLength = Color.green(0) + 18;
                int getterNameOffset = (KeyEvent.getMaxKeyCode() >> 16) + 63;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char getterNameKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 18848);
                Object[] getterName = new Object[1];
                decodeInto(getterNameLength, getterNameOffset, getterNameKey, getterName);
                // The getter is invoked with a null receiver, so it must be static; the result is
                // narrowed to its application Context before any further use.
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the state cannot be loaded, so the method falls back to the
                // flag and leaves both cached fields untouched.
                if (context == null) {
                    return enabled;
                }
                int checkValue;
                try {
                    // The item itself is the only argument, so the check value depends on this
                    // instance.
                    Object[] checkArgs = {this};
                    byte classBase = (byte) (decodeTable[5] + 1);
                    byte classKey = (byte) classBase;
                    Object[] checkClassName = new Object[1];
                    decodeBytesInto(classBase, classKey, (byte) classKey, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodBase = (byte) -decodeTable[5];
                    byte methodKey = (byte) methodBase;
                    Object[] checkMethodName = new Object[1];
                    decodeBytesInto(methodBase, methodKey, (byte) (methodKey - 1), checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so throwing the cause surfaces the target's own error; errors raised before
                    // the call have no cause and are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order matches the (Context, int) signature looked up below; the
                    // check value is autoboxed to Integer, and invoke unboxes it.
                    Object[] loadArgs = new Object[2];
                    loadArgs[1] = checkValue;
                    loadArgs[0] = context;
                    char holderKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int holderLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holderClass = (Class) ClassResolver.resolve(holderKey, holderLength,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 82);
                    byte nameBase = (byte) -encodedBytes[17];
                    byte nameKey = (byte) (nameBase - 1);
                    state = (Object[]) holderClass.getMethod(decodeString(nameBase, nameKey, (byte) nameKey), Context.class, int.class).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolve((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        18 - (android.os.Process.myPid() >> 22), 83 - (android.os.Process.myTid() >> 22));
                byte nameBase = (byte) -encodedBytes[17];
                byte nameKey = (byte) (nameBase - 1);
                // The new state is stored before the fresh reading is taken, so a failure in that
                // reading leaves the new state paired with the old stored value.
                holderClass.getField(decodeString(nameBase, nameKey, (byte) nameKey)).set(null, state);
                long longValue;
                try {
                    int sourceNameLength = 22 - View.getDefaultSize(0, 0);
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    char sourceNameKey = (char) KeyEvent.getDeadChar(0, 0);
                    Object[] sourceClassName = new Object[1];
                    decodeInto(sourceNameLength, resolveOpacity, sourceNameKey, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int sourceMethodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15;
                    int sourceMethodOffset = 22 - View.getDefaultSize(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char sourceMethodKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] sourceMethodName = new Object[1];
                    decodeInto(sourceMethodLength, sourceMethodOffset, sourceMethodKey, sourceMethodName);
                    // The class and method names here are decoded with the same length 22, offset
                    // 0 and key 0, and length 15, offset 22 and key 0, as in the staleness check,
                    // so this reading comes from the same method.
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = longValue;
                Class valueHolderClass = (Class) ClassResolver.resolve((char) View.getDefaultSize(0, 0),
                        18 - (android.os.Process.myPid() >> 22), Color.blue(0) + 83);
                byte[] nameBytes = encodedBytes;
                byte valueNameBase = (byte) (nameBytes[17] + 1);
                byte valueNameKey = (byte) -nameBytes[17];
                // The field is on the holder class resolved with the same arguments (0, 18, 83),
                // so the next call takes the cached path until the reading advances by more than
                // 1970.
                valueHolderClass.getField(decodeString(valueNameBase, valueNameKey, (byte) valueNameKey)).set(null, boxedValue);
            }
            // Index 1 holds the expected value and index 0 the actual one, each in the first slot
            // of an int array; when they match, the method goes on to return the flag.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new IntPair(actual, expected, 4);
                int[] codes = new int[actual];
                int lastIndex = actual - 1;
                codes[lastIndex] = 1;
                Toast.makeText(null, codes[actual * lastIndex % 2 - 1], 1).show();
            }
            return enabled;
        } catch (final Throwable exception) {
            // Any Throwable, checked or not, is passed to rethrow and escapes unchanged; the throw
            // keyword only satisfies the compiler, because rethrow never returns.
            throw rethrow(exception);
        }
    }

    /**
     * These static tables feed the decoders: encodedBytes feeds decodeString and its element 17
     * also seeds the name keys in verify, decodeTable feeds decodeBytesInto, and decodeChars feeds
     * decodeInto.
     */
    public static final byte[] encodedBytes;
    public static final int ENCODING_KEY;
    private static byte[] decodeTable;
    public static final int decodeShift;
    private static long decodeMask;
    private static char[] decodeChars;
    
    static {
        encodedBytes = new byte[] {};
        ENCODING_KEY = 52;
        ActionMenuItem.decodeTable = new byte[] {};
        decodeShift = 15;
        // Inside decodeInto, decodeMask is XORed with a fixed constant to form the factor that is
        // multiplied by each character's index.
        ActionMenuItem.decodeMask = 3953579189210696676L;
        ActionMenuItem.decodeChars = new char[] {};
    }
    
    // Decodes a string of the given length from decodeChars, starting at offset.
    private static void decodeInto(final int length, final int offset, final char key, final Object[] out) {
        final DecodeCursor cursor = new DecodeCursor();
        final long[] codes = new long[length];
        cursor.index = 0;
        while (cursor.index < length) {
            // Each char is the source char XOR the constant, truncated to 16 bits, then XOR index
            // times (constant XOR decodeMask), then XOR key; at index 0 the middle term is 0, so
            // only the constant and the key apply.
            codes[cursor.index] = (char) (int) (ActionMenuItem.decodeChars[cursor.index + offset] ^ 0x9db8de84266b9ad2L)
                    ^ cursor.index * (0x9db8de84266b9ad2L ^ ActionMenuItem.decodeMask) ^ key;
            cursor.index++;
        }
        final char[] chars = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            // Casting the long to char keeps only its low 16 bits, which discards the high bits
            // the index term adds.
            chars[cursor.index] = (char) (int) codes[cursor.index];
            cursor.index++;
        }
        // The method returns void, so the result is placed in out[0], and callers read it from
        // there and cast it to String.
        out[0] = new String(chars);
    }
    
    // Decodes a string from encodedBytes.
    private static String decodeString(final byte base, final int lengthKey, final byte offsetKey) {
        // The start index is 6 - 3 * offsetKey, the length is 28 - 24 * lengthKey and the first
        // byte is 114 - 32 * base; for example, lengthKey 1 gives a 4-byte result.
        int index = 6 - offsetKey * 3;
        final byte[] source = ActionMenuItem.encodedBytes;
        final int length = 28 - lengthKey * 24;
        int value = 114 - base * 32;
        final byte[] bytes = new byte[length];
        int position;
        if (source == null) {
            value += length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            // index is incremented before it is read, so the first source byte used sits one past
            // the computed start.
            index++;
            bytes[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low 8 bits, without any charset.
                return new String(bytes, 0);
            }
            // Each following byte is the running sum of earlier source bytes added to the first
            // value, truncated to a byte when stored.
            value = source[index] + value;
            position = next;
        }
    }
    
    // Decodes a string from decodeTable.
    private static void decodeBytesInto(final byte base, final byte offsetKey, final short lengthKey, final Object[] out) {
        // The start index is 18 - 15 * offsetKey, the first byte is 106 - base and the length is 2
        // * lengthKey + 16; for example, lengthKey 2 gives 20 bytes.
        int index = 18 - offsetKey * 15;
        int value = 106 - base;
        final byte[] source = ActionMenuItem.decodeTable;
        final int length = lengthKey * 2 + 16;
        final byte[] bytes = new byte[length];
        final int last = length - 1;
        int position;
        if (source == null) {
            value = index + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            final int next = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            final byte step = source[index];
            position = next;
            // Each following byte adds the next source byte plus 2 to the previous value, so
            // identical source bytes still produce rising output.
            value = value + step + 2;
        }
    }
    
    /**
     * The cast to the type variable T is erased, so no check is inserted and checked throwables
     * propagate without a throws clause; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
