/*
 * Runs a reflective consistency check before each draw and then passes the draw to every stored
 * receiver. The check reads two checksum arrays from a static cache and reloads them through a
 * loader method when the cached timestamp is missing (-1) or older than 1917 units. After a reload
 * it stores the new checksums and a new timestamp in static fields, so later calls skip the loader
 * until the timestamp expires. Member and class names come from decodeString and decodeName. The
 * check is skipped entirely when no application context can be obtained.
 */
package o;

import internal.IntegrityViolation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.List;

/**
 * Composite receiver: write does its check once, then replays the call on each element of
 * receivers.
 */
final class ContextMatrixDispatcher extends ItemDispatcher.ItemReceiver {
    private static short[] shortTable;
    public static final byte[] encodedBytes = {};
    /**
     * shift is 105, so shift >>> 2 gives 26, the length seed passed to decodeName for the checksum
     * cache field.
     */
    public static final int shift;
    /**
     * offsetKey, charKey and keyMask are never used directly: each is XORed with the same 64-bit
     * constant and truncated to int inside decodeString.
     */
    private static int offsetKey;
    private static int charKey;
    private static byte[] byteTable;
    private static int keyMask;
    /**
     * Raw list whose elements are cast to ItemDispatcher.ItemReceiver when write iterates it.
     */
    private List receivers;
    /**
     * Forwarded to every receiver in place of the matrix argument that write receives.
     */
    private Matrix matrix;

    static {
        shift = 105;
        offsetKey = 1574046000;
        charKey = -2118657233;
        byteTable = new byte[]{};
        keyMask = -1669894262;
    }

    ContextMatrixDispatcher(List receivers, Matrix matrix) {
        this.receivers = receivers;
        this.matrix = matrix;
    }

    @Override
    public final void write(Matrix matrix, DrawListener listener, int i, Canvas canvas) {
        // Any Throwable from the reflective steps, checked or not, reaches the outer catch and
        // leaves through rethrow unchanged.
        try {
            // break verify skips the checksum comparison, break reload falls through to the reload
            // path, and break loaded skips the reload and goes straight to the comparison.
            verify: {
                Object[] checksums;
                loaded: {
                    reload: {
                        // Reuses the cached checksums while the stored timestamp is still fresh
                        try {
                            char holderKey = (char) TextUtils.getOffsetBefore("", 0);
                            // Thread priorities run from -20 to 19, so priority + 20 is 0 to 39
                            // and shifting right by 6 gives 0, making this 18.
                            int holderLength = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float complexValue = TypedValue.complexToFloat(0);
                            // ClassResolver.read yields a Class whose static long field holds the
                            // time of the last reload.
                            Class stampHolder = (Class) ClassResolver.read(holderKey, holderLength,
                                    83 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
                            byte stampSeed = (byte) encodedBytes[35];
                            long stamp = stampHolder.getField(decodeName(stampSeed, (byte) (stampSeed | 0x36), (byte) encodedBytes[35])).getLong(null);
                            // -1 marks that no reload has happened yet, so the loader must run.
                            if (stamp == -1L) {
                                break reload;
                            }
                            // Cached checksums count as fresh for 1917 units past the stored
                            // timestamp.
                            long expiry = stamp + 1917L;
                            byte clockSeed = (byte) (KeyEvent.keyCodeFromString("") - 20);
                            int clockOffset = ImageFormat.getBitsPerPixel(0) + 1046124907;
                            int clockCharBase = KeyEvent.normalizeMetaState(0) - 499168296;
                            int clockCount = -45 - Color.blue(0);
                            short clockStep = (short) (3 - MotionEvent.axisFromString(""));
                            Object[] clockName = new Object[1];
                            decodeString(clockSeed, clockOffset, clockCharBase, clockCount, clockStep, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            byte timeSeed = (byte) (89 - ImageFormat.getBitsPerPixel(0));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int timeOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1046124927;
                            int timeCharBase = -499168292 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int timeCount = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 46;
                            short timeStep = (short) (52 - Color.red(0));
                            Object[] timeName = new Object[1];
                            decodeString(timeSeed, timeOffset, timeCharBase, timeCount, timeStep, timeName);
                            // The current time comes from a static no-argument method found by
                            // reflection; once it passes expiry the cache is reloaded.
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Reflection failures here become a RuntimeException with no cause
                            // attached.
                            throw new RuntimeException();
                        }
                        float maxVolume = AudioTrack.getMaxVolume();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class cacheHolder = (Class) ClassResolver.read((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                18 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 82);
                        byte cacheSeed = (byte) (shift >>> 2);
                        byte[] nameBytes = encodedBytes;
                        // Same field that the reload path writes; it holds the Object[] of
                        // checksum arrays.
                        checksums = (Object[]) cacheHolder.getField(decodeName(cacheSeed, (byte) nameBytes[35], (byte) nameBytes[14])).get(null);
                        break loaded;
                    }
                    // Loads the checksums again and refreshes the cache and its timestamp
                    long uptime = SystemClock.elapsedRealtime();
                    byte loaderSeed = (byte) (107 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int loaderOffset = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 1046124942;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int loaderCharBase = -499168295 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int loaderCount = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 46;
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    short loaderStep = (short) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 4);
                    Object[] loaderName = new Object[1];
                    decodeString(loaderSeed, loaderOffset, loaderCharBase, loaderCount, loaderStep, loaderName);
                    Class<?> contextHolder = Class.forName((String) loaderName[0]);
                    byte getterSeed = (byte) (-40 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int getterOffset = 1046124970 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
                    int getterCharBase = -499168294 - ExpandableListView.getPackedPositionGroup(0L);
                    int getterCount = View.MeasureSpec.getSize(0) - 45;
                    short getterStep = (short) ((android.os.Process.myTid() >> 22) - 102);
                    Object[] getterName = new Object[1];
                    decodeString(getterSeed, getterOffset, getterCharBase, getterCount, getterStep, getterName);
                    // Static no-argument method called reflectively; a null result leads to the
                    // null checks below.
                    Context context = (Context) contextHolder.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    // The application context is preferred; if none is available, break verify
                    // skips the check and only the forwarding runs.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    try {
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = i;
                        // The loader receives the context and the same int that write was given.
                        loadArgs[0] = context;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        // The name seed 27 makes decodeName build a 4-character name; the method
                        // takes (Context, int) and returns the checksum array.
                        checksums = (Object[]) ((Class) ClassResolver.read((char) (groupPosition < 0L ? -1
                                : groupPosition == 0L ? 0 : 1), 17 - TextUtils.lastIndexOf("", '0', 0),
                                131 - AndroidCharacter.getMirror('0')))
                                .getMethod(decodeName((byte) 27, (byte) encodedBytes[36], (byte) -encodedBytes[7]), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the loader's own exception, so its cause is
                        // rethrown to keep the original failure visible.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheHolder = (Class) ClassResolver.read((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            TextUtils.getOffsetAfter("", 0) + 18, 82 - android.os.Process.getGidForName(""));
                    byte cacheSeed = (byte) (shift >>> 2);
                    byte[] nameBytes = encodedBytes;
                    // Writes the fresh checksums into the static cache before the timestamp, so a
                    // fresh timestamp is never set without checksums.
                    cacheHolder.getField(decodeName(cacheSeed, (byte) nameBytes[35], (byte) nameBytes[14])).set(null, checksums);
                    long now;
                    try {
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        byte clockSeed = (byte) (-20
                                - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                        int clockOffset = 1046124906 - Color.red(0);
                        long secondGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int clockCharBase = (secondGroupPosition < 0L ? -1 : secondGroupPosition == 0L ? 0 : 1) - 499168296;
                        int clockCount = -45 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        short clockStep = (short) (MotionEvent.axisFromString("") + 5);
                        Object[] clockName = new Object[1];
                        decodeString(clockSeed, clockOffset, clockCharBase, clockCount, clockStep, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        byte timeSeed = (byte) (90 - TextUtils.indexOf("", ""));
                        int timeOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1046124928;
                        float length = PointF.length(0.0F, 0.0F);
                        int timeCharBase = -499168292 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int timeCount = (ViewConfiguration.getLongPressTimeout() >> 16) - 45;
                        short timeStep = (short) (52 - TextUtils.getTrimmedLength(""));
                        Object[] timeName = new Object[1];
                        decodeString(timeSeed, timeOffset, timeCharBase, timeCount, timeStep, timeName);
                        // Any failure while reading the time becomes a causeless RuntimeException,
                        // as in the freshness check.
                        now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    char stampKey = (char) TextUtils.getTrimmedLength("");
                    long realtime = SystemClock.elapsedRealtime();
                    Class stampHolder = (Class) ClassResolver.read(stampKey,
                            (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 17,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 83);
                    byte[] stampBytes = encodedBytes;
                    byte stampSeed = (byte) stampBytes[35];
                    // Storing the timestamp boxed as Long lets the next call skip the loader for
                    // the following 1917 units.
                    stampHolder.getField(decodeName(stampSeed, (byte) (stampSeed | 0x36), (byte) stampBytes[35])).set(null, stamp);
                }
                // checksums[1][0] is the expected value and checksums[0][0] the computed one; a
                // differently shaped array throws a cast or index exception instead.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    // Fails on purpose when the checksums differ
                    new IntegrityViolation(actual, expected, 512);
                    int[] trap = new int[actual];
                    int last = actual - 1;
                    trap[last] = 1;
                    Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
                }
            }
            // Runs after the check, or straight away when no context was found; an element of
            // another type throws ClassCastException here.
            for (ItemDispatcher.ItemReceiver receiver : (List<ItemDispatcher.ItemReceiver>) receivers) {
                receiver.write(this.matrix, listener, i, canvas);
            }
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(byte seed, int offset, int charBase, int countOffset,
                                      short step,
                                      Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // Element count is countOffset plus the decoded keyMask; a result of -1 means the real
        // count is stored in the table itself.
        int count = countOffset + (int) (ContextMatrixDispatcher.keyMask ^ 0x68057ddb9c776fa6L);
        int flag;
        if (count == -1) {
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            byte[] table = ContextMatrixDispatcher.byteTable;
            if (table != null) {
                int length = table.length;
                byte[] copy = new byte[length];
                for (int j = 0; j < length; j++) {
                    copy[j] = (byte) (int) (table[j] ^ 0x68057ddb9c776fa6L);
                }
                table = copy;
            }
            if (table != null) {
                // Table position is offset plus the decoded offsetKey; the entry there, plus the
                // decoded keyMask, becomes the count.
                int index = offset + (int) (ContextMatrixDispatcher.offsetKey ^ 0x68057ddb9c776fa6L);
                byte raw = (byte) (int) (ContextMatrixDispatcher.byteTable[index] ^ 0x68057ddb9c776fa6L);
                count = (byte) (raw + (int) (keyMask ^ 0x68057ddb9c776fa6L));
            } else {
                int index = offset + (int) (ContextMatrixDispatcher.offsetKey ^ 0x68057ddb9c776fa6L);
                short raw = (short) (int) (ContextMatrixDispatcher.shortTable[index] ^ 0x68057ddb9c776fa6L);
                count = (short) (raw + (int) (keyMask ^ 0x68057ddb9c776fa6L));
            }
        }
        // A count of zero or less leaves the builder empty, so out[0] becomes an empty string.
        if (count > 0) {
            // Reading starts at the far end of the run and moves toward offset; flag adds one when
            // the first slot held the count.
            state.index = offset + count - 2 + (int) (ContextMatrixDispatcher.offsetKey ^ 0x68057ddb9c776fa6L) + flag;
            // The first character is not read from a table; it comes from charBase plus the
            // decoded charKey.
            state.current = (char) (charBase + (int) (ContextMatrixDispatcher.charKey ^ 0x68057ddb9c776fa6L));
            builder.append(state.current);
            state.read = state.current;
            byte[] localTable = ContextMatrixDispatcher.byteTable;
            boolean byteElements;
            // byteTable decides the element width; when it is null, entries come from shortTable
            // instead.
            if (localTable != null) {
                byteElements = true;
                int byteLen = localTable.length;
                byte[] byteCopy = new byte[byteLen];
                for (int index2 = 0; index2 < byteLen; index2++) {
                    byteCopy[index2] = (byte) (int) (localTable[index2] ^ 0x68057ddb9c776fa6L);
                }
                localTable = byteCopy;
            } else {
                byteElements = false;
            }
            state.processed = 1;
            while (state.processed < count) {
                if (byteElements) {
                    long idxB = (long) state.index--;
                    byte val = (byte) (int) (ContextMatrixDispatcher.byteTable[(int) idxB] ^ 0x68057ddb9c776fa6L);
                    // Each character is the previous one plus ((entry + step) XOR seed), truncated
                    // to a byte, so each step moves by -128 to 127.
                    int tmp = (byte) ((val + (int) step) ^ (int) seed);
                    state.current = (char) (state.read + tmp);
                } else {
                    long idxS = (long) state.index--;
                    short val = (short) (int) (ContextMatrixDispatcher.shortTable[(int) idxS] ^ 0x68057ddb9c776fa6L);
                    // Same rule with a short, so each step can move by -32768 to 32767.
                    int tmp = (short) ((val + (int) step) ^ (int) seed);
                    state.current = (char) (state.read + tmp);
                }
                builder.append(state.current);
                state.read = state.current;
                state.processed++;
            }
        }
        out[0] = builder.toString();
    }

    // Builds a member name from the bytes of encodedBytes
    private static String decodeName(short lengthSeed, byte valueSeed, int indexSeed) {
        // The first byte of the name is 119 - valueSeed; each later byte builds on the one before
        // it.
        int value = 119 - valueSeed;
        byte[] data = encodedBytes;
        // Name length is 31 - lengthSeed, for example 31 - 26 = 5; index is pre-incremented, so
        // the first read is data[11 - indexSeed].
        int length = 31 - lengthSeed;
        int index = 10 - indexSeed;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            position = 0;
            value = value + last + 2;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // With a high byte of 0, this String constructor maps each byte b to the char b &
                // 0xFF.
                return new String(bytes, 0);
            }
            index++;
            position++;
            // Each next value is the previous value plus the next data byte plus 2; storing it as
            // a byte wraps it to 8 bits.
            value = value + data[index] + 2;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables pass through
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
