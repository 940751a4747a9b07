/*
 * Defines a result that holds either an error or a string, with CppProxy as the form backed by a
 * native handle. Each accessor passes the stored handle to a matching native method. destroy
 * releases that handle at most once, and finalize calls destroy on every path that returns
 * normally. Before releasing, finalize gets a two-element array of int arrays, either from a
 * static cache field or by calling reflectively resolved methods with the application context. It
 * then writes that array and a fresh time value back to static fields, and compares the first int
 * of the two arrays.
 */
package com.pspdfkit.instant.internal.jni;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import o.CipherState;
import o.ClassResolver;

public abstract class NativeStringResult {
    public abstract NativeInstantError error();

    public abstract boolean isError();

    public abstract String value();

    /**
     * Wraps one native object, identified by nativeRef, which stays fixed for the life of the
     * proxy.
     */
    public static final class CppProxy extends NativeStringResult {
        /**
         * Flips to true on the first destroy so the native object is released once, even if
         * destroy runs again from finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        public static final int seed = 137;
        public static final int sizeE = 228;
        /**
         * Written only by initKey from the static initializer; decodeString XORs it with a fixed
         * constant before use.
         */
        private static long key;
        public static final byte[] tableA;
        public static final int sizeB = 57;
        private static byte[] tableB;
        public static final byte[] tableD = {};

        /**
         * Builds a string of 48 - 20*b bytes; b = 1 gives 28 bytes. The running value starts at 99
         * - 17*s2 and the table is read from index 27*s + 4. Each output byte is the low byte of
         * the running value, which then grows by the next table byte plus 3.
         */
        private static String decodeTableD(short s, byte b, short s2) {
            int i = 48 - (b * 20);
            int i2 = 99 - (s2 * 17);
            int i3 = (s * 27) + 4;
            byte[] bArr = tableD;
            byte[] bArr2 = new byte[i];
            int i4 = i - 1;
            int length = 0;
            if (bArr == null) {
                i2 = i2 + i3++ + 3;
            }
            while (true) {
                bArr2[length] = (byte) i2;
                if (length == i4) {
                    // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte
                    // into a char whose upper byte is zero.
                    return new String(bArr2, 0);
                }
                length++;
                byte b2 = bArr[i3];
                i3++;
                i2 = i2 + b2 + 3;
            }
        }

        /**
         * Builds a string of 31 - 3*s bytes; s = 2 gives 25. The running value starts at 17*s2 +
         * 65. The cursor starts at i + 4 and is advanced before each read, so the first table byte
         * used is at i + 5.
         */
        private static String decodeTableA(short s, short s2, int i) {
            int i2 = 31 - (s * 3);
            byte[] bArr = tableA;
            int i3 = (s2 * 17) + 65;
            int position = i + 4;
            byte[] bArr2 = new byte[i2];
            int length = -1;
            int i4 = i2 - 1;
            if (bArr == null) {
                i3 = position + -i3 + 2;
                length = -1;
            }
            while (true) {
                length++;
                bArr2[length] = (byte) i3;
                position++;
                if (length == i4) {
                    return new String(bArr2, 0);
                }
                // Each later byte is the previous running value minus the current table byte plus
                // 2.
                i3 = i3 + -bArr[position] + 2;
            }
        }

        /**
         * Decodes cArr through CipherState with the derived key and puts the result into
         * objArr[0], the single out slot used by every caller here.
         */
        private static void decodeString(int i, char[] cArr, Object[] objArr) {
            CipherState cipherState = new CipherState();
            char[] decoded = CipherState.decode(key ^ 0x891e154097fb106eL, cArr, i);
            cipherState.index = 4;
            while (cipherState.index < decoded.length) {
                cipherState.offset = cipherState.index - 4;
                // Every char from index 4 on is XORed with one of the first four chars (chosen by
                // index modulo 4) and with its offset from index 4 times the derived key.
                decoded[cipherState.index] = (char) (int) (decoded[cipherState.index] ^ decoded[cipherState.index % 4]
                        ^ cipherState.offset * (key ^ 0x891e154097fb106eL));
                cipherState.index++;
            }
            // The first four chars only serve as mixing material and are left out of the result.
            objArr[0] = new String(decoded, 4, decoded.length - 4);
        }

        /**
         * Same running-byte scheme as decodeTableA, but over tableB: the length is 7*s + 16 (s = 2
         * gives 30) and the start value is b2 + 97. Each step subtracts the table byte and 4, and
         * the string goes into objArr[0].
         */
        private static void decodeStringInto(byte b, short s, byte b2, Object[] objArr) {
            int i = b2 + 97;
            byte[] bArr = tableB;
            int i2 = (s * 7) + 16;
            int position = b + 4;
            byte[] bArr2 = new byte[i2];
            int i3 = i2 - 1;
            int length;
            if (bArr == null) {
                length = 0;
                i = position - i - 4;
            } else {
                length = 0;
            }
            while (true) {
                position++;
                bArr2[length] = (byte) i;
                if (length == i3) {
                    objArr[0] = new String(bArr2, 0);
                    return;
                }
                byte b3 = bArr[position];
                length++;
                i = i - b3 - 4;
            }
        }

        /**
         * Every native method takes the handle explicitly rather than reading it from the Java
         * object.
         */
        private native void nativeDestroy(long ref);

        private native NativeInstantError native_error(long ref);

        private native boolean native_isError(long ref);

        private native String native_value(long ref);

        /**
         * A zero handle is rejected at construction, so nativeRef is never zero afterwards.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        /**
         * getAndSet makes the check and the flag update one atomic step, so two racing callers
         * cannot both reach nativeDestroy.
         */
        public final void destroy() {
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * After the labeled blocks, signatures holds the cached array or a freshly loaded one.
         * Breaking out of stale means the cache must be rebuilt; breaking out of loaded means the
         * cached copy is used.
         */
        @Override
        protected final void finalize() throws Throwable {
            Object[] signatures;
            loaded: {
                // Reuses the cached data unless it is missing or outdated.
                stale: {
                    // A stored time of -1 in the cache class means nothing has been recorded yet,
                    // so the cache is treated as stale.
                    try {
                        char cacheKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 55315);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class cacheClass = (Class) ClassResolver.resolve(cacheKey,
                                12 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                101 - View.MeasureSpec.getMode(0));
                        byte b = (byte) -tableA[18];
                        long lastCheck = cacheClass.getField(decodeTableA(b, (byte) b, (byte) tableA[18])).getLong(null);
                        if (lastCheck == -1L) {
                            break stale;
                        }
                        int classLength = -TextUtils.lastIndexOf("", '0', 0, 0);
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        decodeString(classLength, classChars, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodLength = 1 - Color.red(0);
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        decodeString(methodLength, methodChars, methodName);
                        // If the current clock value is more than 2042 units past the stored time,
                        // the cache is considered out of date and rebuilt.
                        if (lastCheck + 2042L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a bare RuntimeException, and the
                        // original cause is not kept.
                        throw new RuntimeException();
                    }
                    // Fresh cache path: read the previously stored array from a static field of
                    // the resolved class.
                    Class cacheClass = (Class) ClassResolver.resolve((char) (55314 - (byte) KeyEvent.getModifierMetaStateMask()),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11, 101 - Color.alpha(0));
                    byte b = (byte) tableA[6];
                    byte b2 = (byte) b;
                    signatures = (Object[]) cacheClass.getField(decodeTableA(b, b2, (byte) (b2 | 0x1a))).get(null);
                    break loaded;
                }
                // Rebuild path: a reflectively called static method supplies a Context, which is
                // then narrowed to its application context.
                int classLength = -android.os.Process.getGidForName("");
                char[] classChars = {};
                Object[] className = new Object[1];
                decodeString(classLength, classChars, className);
                Class<?> contextHolder = Class.forName((String) className[0]);
                int methodLength = 1 - (ViewConfiguration.getEdgeSlop() >> 16);
                char[] methodChars = {};
                Object[] methodName = new Object[1];
                decodeString(methodLength, methodChars, methodName);
                Context context = (Context) contextHolder.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no data can be loaded, so the proxy is just released and
                // finalization is chained.
                if (context == null) {
                    destroy();
                    super.finalize();
                    return;
                }
                int intValue;
                // Calls a helper with this proxy as its only argument to get the int passed on to
                // the loader below.
                try {
                    Object[] args = {this};
                    byte b = (byte) tableB[25];
                    byte b2 = (byte) -tableB[32];
                    Object[] helperName = new Object[1];
                    decodeStringInto((byte) 36, b, b2, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte b3 = (byte) tableB[25];
                    Object[] helperMethodName = new Object[1];
                    decodeStringInto((byte) 21, b3, (byte) (b3 | 8), helperMethodName);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable th) {
                    // Reflective calls wrap thrown exceptions, so the underlying cause is rethrown
                    // when there is one. Otherwise the wrapper itself is rethrown.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The loader is called with context, the helper's int and the constant 4, matching
                // the three parameter types built below. It returns the two-element array.
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte b = (byte) -tableD[6];
                    byte b2 = (byte) tableD[18];
                    Class<?> loaderClass = Class.forName(decodeTableD(b, b2, (byte) b2));
                    byte b3 = (byte) tableD[18];
                    byte b4 = (byte) -tableD[6];
                    String loaderMethod = decodeTableD(b3, b4, (byte) b4);
                    Class[] parameterTypes = new Class[3];
                    byte b5 = (byte) tableB[7];
                    byte b6 = (byte) tableB[9];
                    byte b7 = (byte) tableB[25];
                    Object[] parameterName = new Object[1];
                    decodeStringInto(b5, b6, b7, parameterName);
                    parameterTypes[0] = Class.forName((String) parameterName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    signatures = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Stores the new array in the same static field the fresh path reads, so later
                // finalizers can skip this loading step.
                char cacheKey = (char) (55315 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int cacheLength = 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Class cacheClass = (Class) ClassResolver.resolve(cacheKey, cacheLength,
                        100 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                byte b = (byte) tableA[6];
                byte b2 = (byte) b;
                cacheClass.getField(decodeTableA(b, b2, (byte) (b2 | 0x1a))).set(null, signatures);
                long longValue;
                // Records the current clock value in the time field; together with the check
                // above, this lets the cached array be reused within the 2042-unit window.
                try {
                    int clockLength = 1 - Color.blue(0);
                    char[] clockChars = {};
                    Object[] clockName = new Object[1];
                    decodeString(clockLength, clockChars, clockName);
                    Class<?> clockClass = Class.forName((String) clockName[0]);
                    long uptime = SystemClock.uptimeMillis();
                    int timeLength = uptime < 0L ? -1 : uptime == 0L ? 0 : 1;
                    char[] timeChars = {};
                    Object[] timeName = new Object[1];
                    decodeString(timeLength, timeChars, timeName);
                    longValue = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = longValue;
                Class timeCacheClass = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 55315),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 11, Color.alpha(0) + 101);
                byte[] bArr = tableA;
                byte b3 = (byte) -bArr[18];
                timeCacheClass.getField(decodeTableA(b3, (byte) b3, (byte) bArr[18])).set(null, checkTime);
            }
            // Element 1 holds the expected value and element 0 the actual one, each as the first
            // int of its array. The extra work below runs only when they differ.
            int expected = ((int[]) signatures[1])[0];
            int actual = ((int[]) signatures[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {signatures};
                    first = ((Class) ClassResolver.resolve((char) KeyEvent.keyCodeFromString(""),
                            30 - TextUtils.lastIndexOf("", '0'), 992 - AndroidCharacter.getMirror('0')))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {signatures};
                    second = ((Class) ClassResolver.resolve((char) View.resolveSize(0, 0), Color.rgb(0, 0, 0) + 16777247,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(second);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // Runs after the check on both the cached and rebuilt paths. It releases the native
            // object and then chains to Object.finalize.
            destroy();
            super.finalize();
        }

        @Override
        public final NativeInstantError error() {
            // Forwards to the native side with the handle; the Java object keeps no result of its
            // own.
            return native_error(this.nativeRef);
        }

        @Override
        public final boolean isError() {
            return native_isError(this.nativeRef);
        }

        @Override
        public final String value() {
            return native_value(this.nativeRef);
        }

        static {
            // Both tables are assigned before initKey runs, so the class is fully initialized
            // before any decode method is reached.
            tableA = new byte[]{};
            tableB = new byte[]{};
            initKey();
        }

        /**
         * Sets the base key that decodeString combines with its fixed constant.
         */
        static void initKey() {
            key = -7837589889274104329L;
        }
    }
}
