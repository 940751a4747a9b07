/*
 * Runs a navigation menu callback only after checking two counter arrays held in static fields of
 * a class obtained through ClassResolver. A long stamp in another static field decides whether the
 * cached counters can be reused. When the stamp is -1 or too old, the code fetches a Context and
 * an identity value reflectively, asks a reflected static method for fresh counters, and writes
 * both the counters and a new stamp back. If the first elements of counters[0] and counters[1]
 * differ, two further reflected methods receive the counters. Every path that returns hands the
 * menu item and the error to the fragment's handler.
 */
package internal;

import o.ClassResolver;
import o.DecodeState;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.fragments.NavFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Refreshes the cached counters when they are stale, checks them and then
 * delegates to the menu item handler of {@link NavFragment}.
 */
public final class NavMenuItemInvoker implements Function1 {
    /**
     * Alternative source table for decode, read only when encodedBytes is null; each entry is
     * XORed with the same long constant before use.
     */
    private static short[] encodedShorts;
    /**
     * Step table for className; entries at fixed indexes also serve as seeds in invoke.
     */
    public static final byte[] classNameData = {};
    public static final int classNameDataKey;
    /**
     * Step table for fieldName; entries 6 and 18 also serve as seeds in invoke.
     */
    public static final byte[] fieldNameData;
    public static final int fieldNameDataKey;
    /**
     * Step table for decodeName; entries 7, 25, 32 and 35 also serve as seeds in invoke.
     */
    private static byte[] nameData;
    public static final int nameDataKey;
    /**
     * indexKey, charKey and lengthKey are each XORed with 0x68057ddb9c776fa6L and truncated to int
     * in decode, so only the low 32 bits of that constant affect the result.
     */
    private static int indexKey;
    private static int charKey;
    /**
     * Preferred table for decode; when it is non-null, it is used instead of encodedShorts.
     */
    private static byte[] encodedBytes;
    private static int lengthKey;
    /**
     * The fragment and the menu item are captured at construction and passed unchanged to the
     * fragment's handler.
     */
    private final NavFragment fragment;
    private final MenuItem menuItem;

    static {
        classNameDataKey = 103;
        fieldNameData = new byte[]{};
        fieldNameDataKey = 193;
        nameData = new byte[]{};
        nameDataKey = 81;
        indexKey = 513058404;
        charKey = 918049473;
        encodedBytes = new byte[]{};
        lengthKey = -1669894246;
    }

    // Decodes a string from the encoded tables into out[0].
    private static void decode(byte xorKey, int start, int firstChar, int lengthDelta, short shift, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A derived length of -1 means the real length is stored in the table itself, at start
        // plus the index offset.
        int length = lengthDelta + (int) (lengthKey ^ 0x68057ddb9c776fa6L);
        int lengthFromData;
        if (length == -1) {
            lengthFromData = 1;
        } else {
            lengthFromData = 0;
        }
        if (lengthFromData != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x68057ddb9c776fa6L);
                }
                bytes = decoded;
            }
            // The decoded copy serves only to choose between the tables. The read below XORs the
            // raw encodedBytes entry again, which gives the same value.
            if (bytes != null) {
                length = (byte) ((byte) (int) (encodedBytes[start
                        + (int) (indexKey ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (lengthKey ^ 0x68057ddb9c776fa6L));
            } else {
                length = (short) ((short) (int) (encodedShorts[start
                        + (int) (indexKey ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (lengthKey ^ 0x68057ddb9c776fa6L));
            }
        }
        if (length > 0) {
            // Characters are read backwards. With the length taken from the table (lengthFromData
            // 1) and length L, position runs from start+offset+L-1 down to start+offset+1,
            // skipping the length entry. Otherwise it runs from start+offset+L-2 down to
            // start+offset. Either way, exactly L-1 entries are read.
            state.position = start + length - 2 + (int) (indexKey ^ 0x68057ddb9c776fa6L) + lengthFromData;
            // The first character comes from the arguments alone, not from the table.
            state.current = (char) (firstChar
                    + (int) (charKey ^ 0x68057ddb9c776fa6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x68057ddb9c776fa6L);
                }
                bytes = decoded;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[state.position--]
                            ^ 0x68057ddb9c776fa6L);
                    // Each later character is the previous one plus the shifted entry, cast back
                    // to byte and XORed with xorKey. The text is therefore stored as differences
                    // between neighbouring characters.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                } else {
                    short value = (short) (int) (encodedShorts[state.position--]
                            ^ 0x68057ddb9c776fa6L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // A length of zero or less leaves the builder empty.
        out[0] = builder.toString();
    }

    private static String fieldName(int seed, int lengthSeed, int offsetSeed) {
        // Example: seed 0, lengthSeed 0 and offsetSeed 0 give a first value of 65, a length of 31
        // and a starting offset of 31 into fieldNameData.
        int value = seed * 17 + 65;
        int length = 31 - lengthSeed * 3;
        byte[] data = fieldNameData;
        int offset = 31 - offsetSeed * 27;
        byte[] result = new byte[length];
        int index;
        if (data == null) {
            value = offset++ + value + 2;
            index = 0;
        } else {
            index = 0;
        }
        // Each pass stores the low byte of value, then adds the next signed table entry plus 2.
        // The table is read forward from offset, length-1 entries in all.
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                // String(byte[], int) with a high byte of 0 maps each stored byte to a char from 0
                // to 255.
                return new String(result, 0);
            }
            byte step = data[offset];
            offset++;
            value = value + step + 2;
            index = next;
        }
    }

    private static String className(int offsetSeed, int valueSeed, int lengthSeed) {
        int offset = offsetSeed + 4;
        byte[] data = classNameData;
        // Example: lengthSeed 1 gives a length of 31, and valueSeed 0 gives a first value of 65.
        int length = 55 - lengthSeed * 24;
        int value = valueSeed * 46 + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = last + value - 1;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            // offset advances before the read below, so the first step comes from
            // classNameData[offsetSeed+5] rather than offsetSeed+4.
            offset++;
            int next = index + 1;
            if (index == last) {
                return new String(result, 0);
            }
            // Each step adds the signed table entry minus 1.
            value = value + data[offset] - 1;
            index = next;
        }
    }

    public NavMenuItemInvoker(NavFragment navFragment, MenuItem menuItem2) {
        this.fragment = navFragment;
        this.menuItem = menuItem2;
    }

    private static void decodeName(int valueSeed, byte lengthSeed, short offsetSeed, Object[] out) {
        // Example: valueSeed 0 and lengthSeed 1 give a first value of 106 and 16 bytes, with steps
        // read from nameData starting at offsetSeed+4.
        int value = 106 - valueSeed;
        byte[] data = nameData;
        int offset = offsetSeed + 4;
        int length = 23 - lengthSeed * 7;
        byte[] result = new byte[length];
        int index;
        if (data == null) {
            offset++;
            value = length + value - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = data[offset];
            offset++;
            // Each step adds the signed entry minus 4. The finished string goes into out[0] rather
            // than being returned.
            value = value + step - 4;
            index = next;
        }
    }

    @Override
    public final Object invoke(Object error) {
        try {
            Object[] counters;
            // Breaking out of stale runs the refresh code that follows that block. Breaking out of
            // resolved skips the refresh and goes straight to the counter check.
            resolved: {
                stale: {
                    try {
                        // The arithmetic in these arguments is built from platform calls whose
                        // results are mostly fixed or shifted down to small values, such as
                        // TextUtils.indexOf on empty strings or getMaxKeyCode() >> 16.
                        Class stampHolder = (Class) ClassResolver.resolve((char) ((KeyEvent.getMaxKeyCode() >> 16) + 55315),
                                59 - AndroidCharacter.getMirror('0'), 101 - TextUtils.indexOf("", "", 0, 0));
                        byte stampSeed = (byte) fieldNameData[18];
                        byte stampLength = (byte) stampSeed;
                        // All three fieldName seeds equal fieldNameData[18]; the named static
                        // field holds the long stamp.
                        long stamp = stampHolder.getField(fieldName(stampSeed, stampLength, (byte) stampLength)).getLong(null);
                        // A stamp of -1 counts as stale, so the counters are fetched again.
                        if (stamp == -1L) {
                            break stale;
                        }
                        // The cache stays valid until the clock value passes stamp + 1882. For a
                        // stamp of 1000, a reading of 2882 still reuses the cache and 2883 forces
                        // a refresh.
                        long deadline = stamp + 1882L;
                        byte clockKey = (byte) TextUtils.indexOf("", "");
                        int clockStart = View.MeasureSpec.getMode(0) + 2099000894;
                        int clockFirst = 1429259001 - TextUtils.indexOf("", '0', 0);
                        int clockLength = TextUtils.lastIndexOf("", '0', 0, 0) - 37;
                        short clockShift = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 38);
                        Object[] clockName = new Object[1];
                        decode(clockKey, clockStart, clockFirst, clockLength, clockShift, clockName);
                        // The first decoded name is loaded as a class. The second is called on it
                        // as a static no-argument method whose result is unboxed as a Long.
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        byte nowKey = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        int nowStart = 2099000915 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int nowFirst = TextUtils.indexOf("", '0', 0) + 1429259007;
                        int nowLength = View.combineMeasuredStates(0, 0) - 45;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        short nowShift = (short) (25
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        Object[] nowName = new Object[1];
                        decode(nowKey, nowStart, nowFirst, nowLength, nowShift, nowName);
                        if (deadline < ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the stamp check becomes a RuntimeException
                        // that carries no cause or message.
                        throw new RuntimeException();
                    }
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class countersHolder = (Class) ClassResolver.resolve((char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 55315),
                            11 - KeyEvent.normalizeMetaState(0), KeyEvent.getDeadChar(0, 0) + 101);
                    byte countersSeed = (byte) fieldNameData[6];
                    byte countersLength = (byte) countersSeed;
                    // On the fresh path, the cached counters are read from the static field named
                    // through fieldNameData[6] and used as they are.
                    counters = (Object[]) countersHolder.getField(fieldName(countersSeed, countersLength, (byte) countersLength)).get(null);
                    break resolved;
                }
                byte providerKey = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int providerStart = (android.os.Process.myPid() >> 22) + 2099000929;
                int providerFirst = 1429259002 - (ViewConfiguration.getTapTimeout() >> 16);
                int providerLength = -34 - (ViewConfiguration.getTouchSlop() >> 8);
                short providerShift = (short) (AndroidCharacter.getMirror('0') + 12);
                Object[] providerName = new Object[1];
                // The refresh path first needs a Context, returned by a static no-argument method
                // on a class whose names are decoded here.
                decode(providerKey, providerStart, providerFirst, providerLength, providerShift, providerName);
                Class<?> providerClass = Class.forName((String) providerName[0]);
                byte getterKey = (byte) TextUtils.getTrimmedLength("");
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int getterStart = 2099000955 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int getterFirst = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1429259004;
                int getterLength = TextUtils.lastIndexOf("", '0', 0) - 41;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short getterShift = (short) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 118);
                Object[] getterName = new Object[1];
                decode(getterKey, getterStart, getterFirst, getterLength, getterShift, getterName);
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the handler runs at once, leaving the stamp and the cached
                // counters unchanged.
                if (context == null) {
                    return fragment._lambda$setNavMenu$3$com_prirero_android_fragments_NavFragment(menuItem,
                            (Throwable) error);
                }
                int identity;
                try {
                    // The identity value is the int result of a reflected static method that
                    // receives this invoker.
                    Object[] hashArgs = {this};
                    byte hashClassSeed = (byte) nameData[25];
                    byte hashClassLength = (byte) nameData[7];
                    Object[] hashClassName = new Object[1];
                    decodeName(hashClassSeed, hashClassLength, (byte) (hashClassLength | 0x24), hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodSeed = (byte) nameData[7];
                    byte hashMethodOffset = (byte) nameData[35];
                    Object[] hashMethodName = new Object[1];
                    decodeName(hashMethodSeed, (byte) hashMethodSeed, hashMethodOffset, hashMethodName);
                    identity = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The counters come from a reflected static method taking (Context, int, int),
                    // called with the context, the identity value and 4. Its class and method
                    // names come from className, and its first parameter type comes from
                    // decodeName.
                    Object[] countArgs = new Object[3];
                    countArgs[2] = 4;
                    countArgs[1] = identity;
                    countArgs[0] = context;
                    Class<?> counterClass = Class.forName(className((byte) classNameData[15], (byte) classNameData[13], (byte) classNameData[45]));
                    String counterMethod = className((byte) classNameData[58], (byte) classNameData[45], (byte) classNameData[13]);
                    Class[] parameterTypes = new Class[3];
                    byte contextSeed = (byte) nameData[32];
                    byte contextLength = (byte) nameData[25];
                    Object[] contextName = new Object[1];
                    decodeName(contextSeed, contextLength, (byte) contextLength, contextName);
                    parameterTypes[0] = Class.forName((String) contextName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    counters = (Object[]) counterClass.getMethod(counterMethod, parameterTypes).invoke(null, countArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class countersHolder = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 55315),
                        KeyEvent.keyCodeFromString("") + 11, 101 - TextUtils.getOffsetAfter("", 0));
                byte countersSeed = (byte) fieldNameData[6];
                byte countersLength = (byte) countersSeed;
                // The fresh counters go into the same static field that the fresh path reads, so
                // later calls within the stamp window reuse them.
                countersHolder.getField(fieldName(countersSeed, countersLength, (byte) countersLength)).set(null, counters);
                long now;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    byte clockKey = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int clockStart = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2099000894;
                    int clockFirst = Color.rgb(0, 0, 0) + 1446036218;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int clockLength = -37 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    short clockShift = (short) ((android.os.Process.myPid() >> 22) - 38);
                    Object[] clockName = new Object[1];
                    decode(clockKey, clockStart, clockFirst, clockLength, clockShift, clockName);
                    Class<?> clockClass = Class.forName((String) clockName[0]);
                    long packedGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    byte nowKey = (byte) (packedGroupPosition < 0L ? -1 : packedGroupPosition == 0L ? 0 : 1);
                    int nowStart = 2099000915 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int nowFirst = Color.rgb(0, 0, 0) + 1446036222;
                    int nowLength = -45 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    short nowShift = (short) ((android.os.Process.myTid() >> 22) + 26);
                    Object[] nowName = new Object[1];
                    decode(nowKey, nowStart, nowFirst, nowLength, nowShift, nowName);
                    // The clock is read again, so the new stamp reflects the time after the
                    // counters were built.
                    now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                char stampHolderKey = (char) (-16721901 - Color.rgb(0, 0, 0));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stampHolder = (Class) ClassResolver.resolve(stampHolderKey,
                        11 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        101 - (android.os.Process.myPid() >> 22));
                byte stampSeed = (byte) fieldNameData[18];
                byte stampLength = (byte) stampSeed;
                // The stamp is stored last, so if anything earlier in the refresh throws, the old
                // stamp remains and the next call refreshes again.
                stampHolder.getField(fieldName(stampSeed, stampLength, (byte) stampLength)).set(null, boxedNow);
            }
            // The check compares the first element of counters[1] with the first of counters[0];
            // both entries must be int arrays with at least one element.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                // On a mismatch, the results of two reflected static methods, each given the whole
                // counters array, are collected in this list.
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] firstArgs = {counters};
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    float maxVolume = AudioTrack.getMaxVolume();
                    first = ((Class) ClassResolver.resolve((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            32 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            945 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, firstArgs);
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
                    Object[] secondArgs = {counters};
                    second = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getEdgeSlop() >> 16),
                            TextUtils.getTrimmedLength("") + 31, (ViewConfiguration.getScrollBarSize() >> 8) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, secondArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // Whether or not the counters matched, the fragment's handler finally receives the
            // menu item and the error.
            return fragment._lambda$setNavMenu$3$com_prirero_android_fragments_NavFragment(menuItem,
                    (Throwable) error);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables from the reflected calls leave invoke, which
            // declares none, without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is and no RuntimeException is ever
     * returned. Callers write throw rethrow(...) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
