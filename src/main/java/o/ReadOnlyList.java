/*
 * An unmodifiable List that wraps a given list in Collections.unmodifiableList and forwards every
 * List method to it. Reads pass straight through, and mutators throw UnsupportedOperationException
 * from the wrapper. containsAll first runs a reflective integrity check. It builds class, method
 * and field names with three private decoders from the static tables. It caches a pair of counts
 * and a long in static fields, then compares the two counts before answering.
 */
package o;

import internal.IntegrityViolation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * RandomAccess is declared whatever the wrapped list's own type is.
 */
public final class ReadOnlyList<E> implements List<E>, RandomAccess {
    /**
     * Key table for decodeName. containsAll derives decodeName's three selector arguments from
     * entry 17.
     */
    public static final byte[] KEY_BYTES = {};
    public static final int KEY_OFFSET;
    /**
     * Key table for decodeSlice. Entry 2 supplies that decoder's selector arguments.
     */
    private static byte[] encodedBytes;
    public static final int ALT_KEY_OFFSET;
    /**
     * Masked source for decodeText. Each call unmasks it into a new array, so the stored table
     * never changes.
     */
    private static char[] encodedChars;
    /**
     * A view, not a copy: later writes to the list given to wrap show through here.
     */
    private final List<E> delegate;

    /**
     * Arrays.asList backs the list with the varargs array itself, so writes to an array passed
     * explicitly show through.
     */
    public static <E> ReadOnlyList<E> of(E... elements) {
        return new ReadOnlyList<>(Arrays.asList(elements));
    }

    public static <E> ReadOnlyList<E> wrap(List<E> list) {
        return new ReadOnlyList<>(list);
    }

    private ReadOnlyList(List<E> list) {
        this.delegate = Collections.unmodifiableList(list);
    }

    public final int size() {
        return this.delegate.size();
    }

    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public final boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    public final Iterator<E> iterator() {
        return this.delegate.iterator();
    }

    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    public final <T> T[] toArray(T[] array) {
        return (T[]) this.delegate.toArray(array);
    }

    /**
     * Like every mutator below, this reaches the unmodifiable wrapper and throws
     * UnsupportedOperationException instead of changing the list.
     */
    public final boolean add(E e) {
        return this.delegate.add(e);
    }

    public final boolean remove(Object obj) {
        return this.delegate.remove(obj);
    }

    /**
     * The answer is always delegate.containsAll(collection), but the check before it may throw or
     * reflect into other classes first.
     */
    public final boolean containsAll(Collection<?> collection) {
        // Reflection can throw checked Throwables. The outer catch passes them on unchanged
        // through rethrowUnchecked, without declaring them.
        try {
            Object[] counts;
            // Breaking out of reload jumps to the refresh path. Breaking out of loaded skips
            // straight to the count comparison with counts already set.
            loaded: {
                reload: {
                    try {
                        Class cacheClass = (Class) ClassResolver.resolve((char) TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 18, 83 - TextUtils.getCapsMode("", 0, 0));
                        byte first = (byte) (KEY_BYTES[17] + 1);
                        byte second = (byte) -KEY_BYTES[17];
                        long storedValue = cacheClass.getField(decodeName(first, second, (byte) second)).getLong(null);
                        // A stored value of -1 means nothing is cached yet, so the refresh path
                        // runs.
                        if (storedValue == -1L) {
                            break reload;
                        }
                        int[] params = {};
                        byte[] flags = {};
                        Object[] className = new Object[1];
                        decodeText(true, params, flags, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeText(false, methodParams, methodFlags, methodName);
                        // The cache is reused only while the freshly read value is at most stored
                        // + 1903. For example, with 10,000 stored, the cache is refreshed once the
                        // value reaches 11,904.
                        if (storedValue + 1903L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolve((char) (-1 - ImageFormat.getBitsPerPixel(0)), Color.blue(0) + 18,
                            83 - Color.red(0));
                    byte first = (byte) -KEY_BYTES[17];
                    byte second = (byte) (first - 1);
                    // Cache hit: the counts array comes from a static field, skipping the
                    // Context-based lookup.
                    counts = (Object[]) cacheClass.getField(decodeName(first, second, (byte) second)).get(null);
                    break loaded;
                }
                int[] params = {};
                byte[] flags = {};
                Object[] className = new Object[1];
                decodeText(false, params, flags, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int[] methodParams = {};
                byte[] methodFlags = {};
                Object[] methodName = new Object[1];
                decodeText(false, methodParams, methodFlags, methodName);
                // A no-argument static method supplies the Context. A non-null result is narrowed
                // to its application context.
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the check is skipped entirely, and the caches stay as they
                // were.
                if (context == null) {
                    return this.delegate.containsAll(collection);
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte first = (byte) (encodedBytes[2] - 1);
                    byte second = (byte) encodedBytes[2];
                    Object[] helperName = new Object[1];
                    decodeSlice(first, (byte) first, second, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte third = (byte) encodedBytes[2];
                    byte fourth = (byte) (third - 1);
                    Object[] helperMethod = new Object[1];
                    decodeSlice(third, fourth, (byte) fourth, helperMethod);
                    // The helper receives this list and returns the int that is passed with the
                    // Context into the counts lookup below.
                    intValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps a target's exception, so its cause is rethrown to
                    // surface the real failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[1] = intValue;
                    lookupArgs[0] = context;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Sign of the clock minus one: a positive reading gives (1 - 1) = 0, and a
                    // zero reading gives -1, which is 0xFFFF as a char.
                    char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                    int length = Color.alpha(0) + 18;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class lookupClass = (Class) ClassResolver.resolve(key, length,
                            84 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte first = (byte) -KEY_BYTES[17];
                    byte second = (byte) (first - 1);
                    counts = (Object[]) lookupClass.getMethod(decodeName(first, second, (byte) second), Context.class, int.class).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) ClassResolver.resolve((char) (AndroidCharacter.getMirror('0') - 48),
                        17 - TextUtils.lastIndexOf("", '0'), 82 - TextUtils.lastIndexOf("", '0', 0, 0));
                byte first = (byte) -KEY_BYTES[17];
                byte second = (byte) (first - 1);
                // The fresh counts are written back to the cache field that a later cache hit
                // reads.
                cacheClass.getField(decodeName(first, second, (byte) second)).set(null, counts);
                long currentValue;
                try {
                    int[] valueParams = {};
                    byte[] valueFlags = {};
                    Object[] valueClassName = new Object[1];
                    decodeText(true, valueParams, valueFlags, valueClassName);
                    Class<?> valueSource = Class.forName((String) valueClassName[0]);
                    int[] valueMethodParams = {};
                    byte[] valueMethodFlags = {};
                    Object[] valueMethodName = new Object[1];
                    decodeText(false, valueMethodParams, valueMethodFlags, valueMethodName);
                    // The current long is read again and stored below. A later call's staleness
                    // test at the stored + 1903 comparison measures against it.
                    currentValue = ((Long) valueSource.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                char key = (char) KeyEvent.getDeadChar(0, 0);
                int length = ExpandableListView.getPackedPositionGroup(0L) + 18;
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() is 0.0f, so this passes 83 - 0 = 83.
                Class valueClass = (Class) ClassResolver.resolve(key, length, 83 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                byte[] keyBytes = KEY_BYTES;
                byte third = (byte) (keyBytes[17] + 1);
                byte fourth = (byte) -keyBytes[17];
                valueClass.getField(decodeName(third, fourth, (byte) fourth)).set(null, boxedValue);
            }
            // Only entry 0 of each int[] is used: counts[1] holds the expected value and counts[0]
            // the actual one.
            int expected = ((int[]) counts[1])[0];
            int actual = ((int[]) counts[0])[0];
            if (actual != expected) {
                // The IntegrityViolation is built with a code of 4 and not kept.
                new IntegrityViolation(actual, expected, 4);
                int[] markers = new int[actual];
                int lastIndex = actual - 1;
                markers[lastIndex] = 1;
                // The index is always -1, because actual * (actual - 1) is a product of
                // consecutive ints and therefore even. For example, 3 * 2 = 6, 6 % 2 = 0, and 0 -
                // 1 = -1. The array access throws before Toast.makeText runs. When actual is 0,
                // the store into markers[lastIndex] above has already thrown, and a negative
                // actual fails at new int[actual].
                Toast.makeText(null, markers[actual * lastIndex % 2 - 1], 1).show();
            }
            return this.delegate.containsAll(collection);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public final boolean addAll(Collection<? extends E> collection) {
        return this.delegate.addAll(collection);
    }

    public final boolean addAll(int i, Collection<? extends E> collection) {
        return this.delegate.addAll(i, collection);
    }

    public final boolean removeAll(Collection<?> collection) {
        return this.delegate.removeAll(collection);
    }

    public final boolean retainAll(Collection<?> collection) {
        return this.delegate.retainAll(collection);
    }

    public final void clear() {
        this.delegate.clear();
    }

    public final boolean equals(Object obj) {
        return this.delegate.equals(obj);
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }

    public final E get(int i) {
        return this.delegate.get(i);
    }

    public final E set(int i, E e) {
        return this.delegate.set(i, e);
    }

    public final void add(int i, E e) {
        this.delegate.add(i, e);
    }

    public final E remove(int i) {
        return this.delegate.remove(i);
    }

    public final int indexOf(Object obj) {
        return this.delegate.indexOf(obj);
    }

    public final int lastIndexOf(Object obj) {
        return this.delegate.lastIndexOf(obj);
    }

    public final ListIterator<E> listIterator() {
        return this.delegate.listIterator();
    }

    public final ListIterator<E> listIterator(int i) {
        return this.delegate.listIterator(i);
    }

    public final List<E> subList(int i, int i2) {
        return this.delegate.subList(i, i2);
    }

    /**
     * Builds a string from a slice of encodedChars. Steps run in order: unmask, take length chars
     * from offset, apply the optional running mix with flags, rotate left, optionally reverse,
     * then subtract shift. params must hold offset, length, shift and rotation, and offset +
     * length must fit the source, or arraycopy throws.
     */
    private static void decodeText(boolean reverse, int[] params, byte[] flags, Object[] out) {
        IndexHolder cursor = new IndexHolder();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = encodedChars;
        if (source != null) {
            char[] unmasked = new char[source.length];
            // Each char is XORed with one fixed 64-bit mask, and the cast keeps only the low 16
            // bits of the result.
            for (int i = 0; i < unmasked.length; i++) {
                unmasked[i] = (char) ((int) (((long) source[i]) ^ 0xb9ce7bcbc7f9eb4bL));
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
            char[] mixed = new char[length];
            cursor.index = 0;
            char previous = 0;
            while (cursor.index < length) {
                // Each output is 2 * c + flag minus the previous output. For chars {3, 5} and
                // flags {1, 0}, this gives 7 - 0 = 7, then 10 - 7 = 3.
                if (flags[cursor.index] == 1) {
                    mixed[cursor.index] = (char) ((((chars[cursor.index] << 1) + 1) - 0) - previous);
                } else {
                    mixed[cursor.index] = (char) (((chars[cursor.index] << 1) - 0) - previous);
                }
                previous = mixed[cursor.index];
                cursor.index++;
            }
            chars = mixed;
        }
        // Rotates left by rotation. For "abcde" with rotation 2, "ab" is copied to positions 3..4
        // and "cde" to 0..2, giving "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = chars[(length - cursor.index) - 1];
                cursor.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                // This subtracts params[2], the same value as shift.
                chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                cursor.index++;
            }
        }
        out[0] = new String(chars);
    }

    /**
     * Fills length = 28 - 24 * i bytes. The first byte is 114 - 32 * s, and each later byte adds
     * the next key entry, starting at index 6 - 3 * s2 + 1. For example, s = i = s2 = 1 gives a
     * 4-byte name starting at 82 that adds key[4], key[5] and key[6].
     */
    private static String decodeName(short s, int i, short s2) {
        int value = 114 - (s * 32);
        byte[] key = KEY_BYTES;
        int length = 28 - (i * 24);
        int index = 6 - (s2 * 3);
        byte[] bytes = new byte[length];
        int pos = 0;
        // With no key table, the start value becomes length + index instead.
        if (key == null) {
            value = length + index;
        }
        while (true) {
            int next = index + 1;
            bytes[pos] = (byte) value;
            pos++;
            if (pos == length) {
                // The hibyte String constructor maps each byte to a char from 0 to 255, with no
                // charset applied.
                return new String(bytes, 0);
            }
            value += key[next];
            index = next;
        }
    }

    /**
     * Fills 16 - 4 * i bytes from encodedBytes. The first byte is s2 + 105. Each next byte is the
     * previous one minus key[index] plus 2, with index starting at 19 - 15 * s and advancing by
     * one per byte.
     */
    private static void decodeSlice(short s, int i, short s2, Object[] out) {
        byte[] key = encodedBytes;
        int length = 16 - (i * 4);
        int value = s2 + 105;
        int index = 19 - (s * 15);
        byte[] bytes = new byte[length];
        done: {
            int pos;
            int step;
            if (key == null) {
                pos = 0;
                step = value;
                value = index;
            } else {
                bytes[0] = (byte) value;
                pos = 1;
                // This is the early exit for a one-byte result, which happens when i is 3 and
                // gives a length of 16 - 12 = 4.
                if (pos == length) {
                    break done;
                }
                step = key[index];
            }
            while (true) {
                index++;
                value = value - step + 2;
                bytes[pos++] = (byte) value;
                if (pos == length) {
                    break;
                }
                step = key[index];
            }
        }
        out[0] = new String(bytes, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        KEY_OFFSET = 180;
        encodedBytes = new byte[]{};
        ALT_KEY_OFFSET = 241;
        encodedChars = new char[]{};
    }
}
