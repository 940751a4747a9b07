/*
 * Defines a message with two optional sub-message fields, whose presence is tracked in a bit
 * field, and whose zzg method answers the base class's numbered requests: default instance, a new
 * instance, a builder and so on. Before it answers, zzg runs a check. It reads a saved timestamp
 * and cached check data from static fields of a class obtained through ClassResolver.read. When
 * the time is unset or stale, it recomputes the data through a method looked up by reflection,
 * then stores the data and the time back. It then compares two integers in the data. The private
 * helpers turn byte and char tables into the class, method and field names that this reflection
 * needs.
 */
package app;

import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

import java.util.ArrayList;
import java.util.List;

public final class CompositeMessage extends zzec<CompositeMessage, CompositeMessageBuilder> implements zzfm {
    /**
     * Created and registered in the static block; zzg cases 3 and 6 pass or return it, and
     * defaultInstance builds from it.
     */
    static final CompositeMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: value 1 marks firstField as set and value 2 marks secondField; the setters
     * only OR bits in, and nothing here clears them.
     */
    int bitField;
    FirstPartMessage firstField;
    SecondPartMessage secondField;

    public static final int keyOffsetE = 84;
    public static final byte[] dataBytesA = new byte[]{};
    public static final int keyOffsetB = 92;
    private static byte[] readKey = new byte[]{};
    public static final int writeValue = 194;
    public static final byte[] dataBytesD = new byte[]{};
    private static char[] chars;

    private CompositeMessage() {
    }

    /**
     * Stores the value and sets presence bit 1; a second call replaces the value, and passing null
     * still marks the field present.
     */
    static void setFirstField(CompositeMessage holder, FirstPartMessage value) {
        holder.firstField = value;
        holder.bitField |= 1;
    }

    /**
     * Same as setFirstField, but for secondField and bit 2.
     */
    static void setSecondField(CompositeMessage holder, SecondPartMessage value) {
        holder.secondField = value;
        holder.bitField |= 2;
    }

    /**
     * Runs first in the static initializer, so chars is assigned before any decodeString call
     * reads it.
     */
    static void initChars() {
        chars = new char[]{};
    }

    // 从 chars 中按参数解码出一个字符串
    private static void decodeString(boolean reverse, int[] params, byte[] randBits, Object[] out) {
        // params holds, in order, the start index, the length, the amount to subtract and the
        // rotation, and the steps below undo them from the outside in; counter.write only serves
        // as a loop index.
        IndexCounter counter = new IndexCounter();
        int start = params[0];
        int length = params[1];
        int subtract = params[2];
        int rotate = params[3];

        char[] source = chars;
        // XOR Data 0xb9ce7bcbc7f9eb4b
        if (source != null) {
            char[] t1 = new char[source.length];
            for (int i1 = 0; i1 < t1.length; i1++) {
                // The long constant is XORed with the widened char and the result is narrowed back
                // to char, so only the constant's low 16 bits change the outcome.
                t1[i1] = (char) (source[i1] ^ 0xb9ce7bcbc7f9eb4bL);
            }
            source = t1;
        }

        char[] data = new char[length];
        // Only the window from start to start plus length of the XORed table is decoded from here
        // on.
        System.arraycopy(source, start, data, 0, length);

        // 还原rand
        if (randBits != null) {
            char[] t1 = new char[length];
            int lastRand = 0;
            // Each output char is twice the stored char, plus one where randBits is 1, minus the
            // previous output char; for example, stored 5 with bit 1 after an output of 3 gives 11
            // minus 3, which is 8, and 8 becomes lastRand for the next position; randBits needs at
            // least length entries.
            for (counter.write = 0; counter.write < length; counter.write++) {
                if (randBits[counter.write] == 1) {
                    t1[counter.write] = (char) (((data[counter.write] << 1) + 1) - lastRand);
                } else {
                    t1[counter.write] = (char) ((data[counter.write] << 1) - lastRand);
                }
                lastRand = t1[counter.write];
            }
            data = t1;
        }

        // 还原偏移 向左循环移offset
        if (rotate > 0) {
            char[] t1 = new char[length];
            System.arraycopy(data, 0, t1, 0, length);
            // The first rotate chars move to the end and the rest shift to the front; for example,
            // "abcde" with rotate 2 becomes "cdeab". rotate must not exceed length.
            System.arraycopy(t1, 0, data, length - rotate, rotate);
            System.arraycopy(t1, rotate, data, 0, length - rotate);
        }

        // 还原逆转
        if (reverse) {
            char[] t1 = new char[length];
            for (counter.write = 0; counter.write < length; counter.write++) {
                // Position i takes the char from position length minus 1 minus i.
                t1[counter.write] = data[(length - counter.write) - 1];
            }
            data = t1;
        }

        // 减去偏移量
        if (subtract > 0) {
            for (counter.write = 0; counter.write < length; counter.write++) {
                // Char subtraction wraps modulo 65536, so a char below the subtracted amount turns
                // into a large value.
                data[counter.write] = (char) (data[counter.write] - params[2]);
            }
        }
        // 取一串字符
        out[0] = new String(data);
    }

    // 由 dataBytesA 解码字符串
    private static String decodeFromA(int start, int seed, int lengthParam) {
        // With lengthParam 2 the result has 34 bytes; the first byte is seed times 17 plus 65, and
        // each later byte is the previous value minus data[i] plus 2.
        int length = lengthParam * 3 + 28;
        int value = seed * 17 + 65;
        int i = start + 4;
        byte[] data = dataBytesA;
        byte[] buf = new byte[length];
        int k = 0;
        if (data == null) {
            value = length + -value + 2;
        }
        // i is incremented before it is first used, so the first table byte read is at start plus
        // 5.
        while (true) {
            i++;
            buf[k] = (byte) value;
            if (++k == length) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte maps
                // to a char from 0 to 255.
                return new String(buf, 0);
            }
            value = value + -data[i] + 2;
        }
    }

    // 由 dataBytesD 解码字符串
    private static String decodeFromD(short seed, byte start, byte lengthParam) {
        byte[] data = dataBytesD;
        int value = 111 - seed * 46;
        // With lengthParam 1 the result has 31 bytes; each byte after the first, which is 111
        // minus seed times 46, is the previous value minus data[i] minus 6, read from start plus 5
        // onward.
        int length = lengthParam * 16 + 15;
        int i = start + 4;
        byte[] buf = new byte[length];
        int last = length - 1;
        int k = 0;
        if (data == null) {
            value = last + -i - 6;
        }
        while (true) {
            buf[k] = (byte) value;
            i++;
            int next = k + 1;
            if (k == last) {
                return new String(buf, 0);
            }
            byte b = data[i];
            k = next;
            value = value + -b - 6;
        }
    }

    // 由 readKey 解码长度为 23 的字符串
    private static void decodeKeyString(short start, Object[] obj) {
        byte[] data = readKey;
        // The length is fixed at 23; each byte after the first is the previous value plus data[i]
        // minus 8, and with start -1 the first byte read is data[4].
        int i = start + 4;
        byte[] buf = new byte[23];
        int value;
        int k = 0;
        if (data == null) {
            value = 3 + 23 - 8;
        } else {
            value = 97;
        }
        while (true) {
            i++;
            int next = k + 1;
            buf[k] = (byte) value;
            if (next == 23) {
                obj[0] = new String(buf, 0);
                return;
            }
            value = value + data[i] - 8;
            k = next;
        }
    }

    /**
     * Each numbered request first passes the check and then goes to the switch at the end; the
     * labelled blocks pick the route: break refresh recomputes the data, break cached reuses the
     * stored data, and break verify skips the comparison when no Context is available.
     */
    @Override
    public final Object zzg(int methodToCallNumber, Object arg0, Object arg1) {
        // Every throwable, checked or not, leaves through sneakyThrow.
        try {
            // 完整性校验：读取或重新计算校验数据，不一致时触发异常
            verify: {
                Object[] checkData;
                cached: {
                    refresh: {
                        try {
                            Class stateClass = (Class) ClassResolver.read((char) (55315 - (KeyEvent.getMaxKeyCode() >> 16)),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11,
                                    View.resolveSize(0, 0) + 101);
                            byte index = (byte) dataBytesA[18];
                            // 上次校验的时间戳
                            long savedTime = stateClass.getField(decodeFromA(index, (byte) -index, (byte) dataBytesA[6])).getLong(null);
                            // -1 means no time has been saved yet, so the data is recomputed.
                            if (savedTime == -1L) {
                                break refresh;
                            }
                            int[] clockParams = {};
                            byte[] clockRand = {};
                            Object[] clockClassName = new Object[1];
                            decodeString(true, clockParams, clockRand, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int[] clockMethodParams = {};
                            byte[] clockMethodRand = {};
                            Object[] clockMethodName = new Object[1];
                            decodeString(true, clockMethodParams, clockMethodRand, clockMethodName);
                            // The data is recomputed once more than 1871 units have passed; for
                            // example, a saved 10000 with a current 11900 gives 11871 < 11900 and
                            // a recompute, while a current 11800 keeps the cached data.
                            if (savedTime + 1871L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // A failure in this lookup surfaces as a plain RuntimeException with
                            // no cause attached.
                            throw new RuntimeException();
                        }
                        // 缓存仍有效，直接读取校验数据
                        Class stateClass = (Class) ClassResolver.read((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55315),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 11, KeyEvent.keyCodeFromString("") + 101);
                        byte[] keyBytes = dataBytesA;
                        // This field name comes from the same decodeFromA arguments as the one
                        // written at the store below, so reading and writing use the same static
                        // field.
                        checkData = (Object[]) stateClass.getField(decodeFromA((byte) 26, (byte) keyBytes[6], (byte) -keyBytes[18])).get(null);
                        break cached;
                    }
                    // 重新计算校验数据
                    int[] appParams = {};
                    byte[] appRand = {};
                    Object[] appClassName = new Object[1];
                    decodeString(false, appParams, appRand, appClassName);
                    Class<?> appClass = Class.forName((String) appClassName[0]);
                    int[] appMethodParams = {};
                    byte[] appMethodRand = {};
                    Object[] appMethodName = new Object[1];
                    decodeString(false, appMethodParams, appMethodRand, appMethodName);
                    // A static no-argument method supplies the Context; when it or its application
                    // context is null, the check is skipped and the request is still served.
                    Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    try {
                        // The argument order must match paramTypes below: the context, then the
                        // request number, then 4.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = methodToCallNumber;
                        args[0] = context;
                        byte first = (byte) (dataBytesD[17] - 1);
                        byte second = (byte) -dataBytesD[17];
                        Class<?> checkerClass = Class.forName(decodeFromD(first, second, (byte) (second + 1)));
                        String checkerMethod = decodeFromD((byte) dataBytesD[17], (byte) -dataBytesD[43], (byte) dataBytesD[17]);
                        Class[] paramTypes = new Class[3];
                        Object[] contextClassName = new Object[1];
                        decodeKeyString((short) -1, contextClassName);
                        paramTypes[0] = Class.forName((String) contextClassName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // The result must be an Object[] whose elements 0 and 1 are int arrays,
                        // since they are compared below.
                        checkData = (Object[]) checkerClass.getMethod(checkerMethod, paramTypes).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invocation wraps the target's throwable, so its cause is
                        // rethrown to propagate the target's own error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    Class stateClass = (Class) ClassResolver.read((char) (55315
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), Color.red(0) + 11,
                            101 - TextUtils.getCapsMode("", 0, 0));
                    byte[] keyBytes = dataBytesA;
                    // The data is stored before the timestamp, so if this store throws, no new
                    // time is saved and the next call recomputes again.
                    stateClass.getField(decodeFromA((byte) 26, (byte) keyBytes[6], (byte) -keyBytes[18])).set(null, checkData);
                    long now;
                    try {
                        int[] clockParams = {};
                        byte[] clockRand = {};
                        Object[] clockClassName = new Object[1];
                        decodeString(true, clockParams, clockRand, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodParams = {};
                        byte[] clockMethodRand = {};
                        Object[] clockMethodName = new Object[1];
                        decodeString(true, clockMethodParams, clockMethodRand, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxing is needed because Field.set takes an Object; reflection unboxes it
                    // into the long field.
                    Long savedTime = now;
                    Class timeClass = (Class) ClassResolver.read((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 55315),
                            11 - KeyEvent.keyCodeFromString(""), -16777115 - Color.rgb(0, 0, 0));
                    byte[] timeKey = dataBytesA;
                    byte index = (byte) timeKey[18];
                    timeClass.getField(decodeFromA(index, (byte) -index, (byte) timeKey[6])).set(null, savedTime);
                }
                int expected = ((int[]) checkData[1])[0];
                int actual = ((int[]) checkData[0])[0];
                // When the first ints of the two arrays differ, two static methods found by name
                // each receive the whole check data, and their results are collected.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] invokeArgs = {checkData};
                        firstResult = ((Class) ClassResolver.read((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                31 - ExpandableListView.getPackedPositionType(0L),
                                944 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] invokeArgs = {checkData};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        secondResult = ((Class) ClassResolver.read((char) (1
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                -16777185 - Color.rgb(0, 0, 0), 944 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    // 校验失败时故意以越界下标触发异常
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    // actual times last is a product of two consecutive ints, which is even even
                    // after overflow, so the index is always -1; for example, actual 3 gives 6 % 2
                    // - 1 = -1.
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Request 1 answers with byte 1, 3 passes the default instance to zzR, 4 makes a fresh
            // instance, 5 a builder and 6 returns the shared default; any other number, such as 2,
            // returns null.
            switch (methodToCallNumber) {
                case 1:
                    return Byte.valueOf((byte) 1);
                case 3:
                    return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                case 4:
                    return new CompositeMessage();
                case 5:
                    return new CompositeMessageBuilder((byte) 0);
                case 6:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static {
        // chars must be filled first; the default instance is then created and handed to zzS
        // together with this class.
        initChars();
        DEFAULT_INSTANCE = new CompositeMessage();
        zzS(CompositeMessage.class, DEFAULT_INSTANCE);
    }

    public static CompositeMessageBuilder defaultInstance() {
        // The result of zzF on the shared default instance is cast to the builder type.
        return (CompositeMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    // 不声明受检异常而直接抛出任意 Throwable
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable is thrown without a throws clause;
        // the RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler treats the branch as ended.
        throw (T) thrown;
    }

}
