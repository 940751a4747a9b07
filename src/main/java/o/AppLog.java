/*
 * Routes the app's log calls through Timber and plants or removes one shared DebugTree according
 * to an enabled flag. The flag starts false at class load. loadEnabled reads a boolean from the
 * default SharedPreferences and passes it to updateEnabled, which keeps the Timber forest in step
 * with the flag. The preference key comes from decodeString, which builds each char by xoring the
 * data with a rolling key. That key is advanced by helper methods looked up reflectively through
 * ClassResolver, using names built by buildName. The remaining overloads only tag the message and
 * forward it to Timber under the class lock.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.preference.PreferenceManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import timber.log.Timber;

public class AppLog {
    /**
     * Holds the last value passed to updateEnabled; it is false until loadEnabled has run.
     */
    private static boolean enabled = false;
    /**
     * One DebugTree instance is reused, so the forest contains check, plant and uproot all act on
     * the same object and the tree is never planted twice.
     */
    private static Timber.DebugTree logTag = null;
    public static final byte[] ENCODED_BYTES = {};
    public static final int ENCODED_SEED = 138;
    private static int counterA = 0;
    private static int counterB = 1;
    private static char keyChar = 0;
    private static long keyLong = 0;
    private static int keyInt = 0;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        // Must run before any decodeString call, because the three key fields set here are xored
        // into every decoded char.
        initKeys();
        logTag = new Timber.DebugTree();
        // Because the flag is still false here, this call can only uproot the tree, so loading the
        // class never starts logging by itself.
        updateEnabled(enabled);
        int i = stateB + 113;
        stateA = i % 128;
        if (i % 2 != 0) {
            int i2 = 6 / 0;
        }
    }

    /**
     * Needs AppContextHolder to supply a context, since the application context is used to open
     * the default SharedPreferences.
     */
    public static void loadEnabled() {
        int i = stateA + 43;
        stateB = i % 128;
        int i2 = i % 2;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext().getApplicationContext());
        char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        float maxVolume = AudioTrack.getMaxVolume();
        // If the key is missing from the preferences, getBoolean returns false, so logging stays
        // off.
        updateEnabled(Boolean.valueOf(preferences.getBoolean(decodeString(new char[0], c, new char[0], new char[0], 610223019 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern(), false)));
        int i3 = stateB + 11;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Plants the tree only when it is absent and uproots it only when it is present, so repeated
     * calls with the same value do nothing. For example, calling with true twice plants once; the
     * second call sees contains true and skips the plant.
     */
    private static void updateEnabled(Boolean bool) {
        // Unboxing a null Boolean here throws NullPointerException before the forest is touched.
        enabled = bool.booleanValue();
        boolean contains = Timber.forest().contains(logTag);
        boolean z = false;
        if (bool.booleanValue()) {
            if (!contains) {
                z = true;
            }
            if (z) {
                int i = stateA + 19;
                stateB = i % 128;
                int i2 = i % 2;
                Timber.plant(logTag);
            }
        } else {
            if (contains) {
                z = true;
            }
            if (z) {
                int i3 = stateB + 9;
                stateA = i3 % 128;
                int i4 = i3 % 2;
                Timber.uproot(logTag);
            }
        }
    }

    /**
     * Every logging method locks AppLog.class, so at most one of them runs Timber at a time. When
     * no tree is planted, Timber has nowhere to send the message and it is dropped.
     */
    public static void verbose(String tag, String message) {
        synchronized (AppLog.class) {
            Timber.tag(tag).v(message);
        }
    }

    public static void debug(String tag, String message) {
        synchronized (AppLog.class) {
            Timber.tag(tag).d(message);
        }
    }

    public static void debug(String tag, String message, Exception exception) {
        synchronized (AppLog.class) {
            Timber.tag(tag).d(exception, message);
        }
    }

    public static void warn(String tag, String message) {
        synchronized (AppLog.class) {
            Timber.tag(tag).w(message);
        }
    }

    public static void warn(String tag, String message, Exception exception) {
        synchronized (AppLog.class) {
            Timber.tag(tag).w(exception, message);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        synchronized (AppLog.class) {
            Timber.tag(tag).w(throwable, message);
        }
    }

    /**
     * Passes a null tag and a null message, so only the throwable carries information into Timber.
     */
    public static void error(Throwable throwable) {
        error(null, null, throwable);
    }

    public static void error(String tag, String message) {
        synchronized (AppLog.class) {
            Timber.tag(tag).e(message);
        }
    }

    public static void error(String tag, String message, Exception exception) {
        synchronized (AppLog.class) {
            Timber.tag(tag).e(exception, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        synchronized (AppLog.class) {
            Timber.tag(tag).e(throwable, message);
        }
    }

    // Decodes a string from the key, state and data arrays using reflectively resolved helpers
    private static String decodeString(char[] key, char c, char[] state, char[] data, int i) {
        // Works on clones, so the caller's key and state arrays are never changed. Each step
        // updates cipherState through reflected helpers and produces one output char at
        // cipherState.index.
        try {
            CipherState cipherState = new CipherState();
            char[] keyCopy = (char[]) key.clone();
            char[] stateCopy = (char[]) state.clone();
            // Requires key to have at least one element and state at least three, or these writes
            // throw ArrayIndexOutOfBoundsException.
            keyCopy[0] = (char) (keyCopy[0] ^ c);
            stateCopy[2] = (char) (stateCopy[2] + i);
            int length = data.length;
            char[] result = new char[length];
            cipherState.index = 0;
            int i1 = counterA + 9;
            counterB = i1 % 128;
            int i2 = i1 % 2;
            while (cipherState.index < length) {
                int i3 = counterB + 65;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                try {
                    Object[] args = {cipherState};
                    Class cls = (Class) ClassResolver.resolve((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 3 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 303 - TextUtils.lastIndexOf("", '0'));
                    byte b = (byte) 0;
                    byte b2 = (byte) b;
                    int intValue = (Integer) cls.getMethod(buildName(b, b2, (byte) b2), Object.class).invoke(null, args);
                    Object[] args2 = {cipherState};
                    Class cls2 = (Class) ClassResolver.resolve((char) (TextUtils.indexOf("", '0') + 1), 3 - KeyEvent.normalizeMetaState(0), ImageFormat.getBitsPerPixel(0) + 311);
                    byte b3 = (byte) (b + 3);
                    int intValue2 = (Integer) cls2.getMethod(buildName(b, b3, (byte) (b3 - 3)), Object.class).invoke(null, args2);
                    // The index wraps modulo 4, so only the first four key chars are read here.
                    int keyValue = keyCopy[cipherState.index % 4] * 32718;
                    char stateValue = stateCopy[intValue];
                    Class cls3 = (Class) ClassResolver.resolve((char) (47575 - Gravity.getAbsoluteGravity(0, 0)), TextUtils.indexOf("", '0', 0) + 10, View.MeasureSpec.getMode(0) + 118);
                    byte b5 = (byte) (b + 5);
                    cls3.getMethod(buildName(b, b5, (byte) (b5 - 5)), Object.class, int.class, int.class).invoke(null, new Object[]{cipherState, keyValue, (int) stateValue});
                    int keyValue2 = keyCopy[intValue2] * 32718;
                    char stateValue2 = stateCopy[intValue];
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class cls4 = (Class) ClassResolver.resolve((char) (22205 - View.getDefaultSize(0, 0)), View.resolveSizeAndState(0, 0, 0) + 3, 605 - (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1)));
                    char charValue = (Character) cls4.getMethod(buildName(b, (byte) (b | 8), b), int.class, int.class).invoke(null, new Object[]{keyValue2, (int) stateValue2});
                    stateCopy[intValue2] = charValue;
                    keyCopy[intValue2] = cipherState.value;
                    // Each output char is the data char xored with the updated key char and the
                    // three static key fields, each masked by the same 64-bit constant. The char
                    // cast keeps only the low 16 bits.
                    result[cipherState.index] = (char) (int) (data[cipherState.index] ^ keyCopy[intValue2] ^ (keyLong ^ 0xbc26f34ecde50f82L) ^ (int) (keyInt ^ 0xbc26f34ecde50f82L) ^ (char) (int) (keyChar ^ 0xbc26f34ecde50f82L));
                    cipherState.index++;
                } catch (Throwable th) {
                    // Reflection wraps a helper's exception in InvocationTargetException, so the
                    // cause is rethrown to surface the helper's own exception.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape without a throws clause; its RuntimeException
            // return type only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds s * 4 + 1 bytes: the first byte is i + 65, and each later byte adds
     * ENCODED_BYTES[position] to the previous one, with position starting at 4 - 2 * b. When s is
     * 0 the size is 1, the loop returns before reading the array, and the name is the single char
     * with code i + 65.
     */
    private static String buildName(byte b, int i, short s) {
        int position = 4 - b * 2;
        int size = s * 4 + 1;
        int current = i + 65;
        byte[] bytes = ENCODED_BYTES;
        byte[] out = new byte[size];
        int count;
        if (bytes == null) {
            current = position + size;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) current;
            if (++count == size) {
                // The deprecated hibyte constructor with 0 maps each byte to the char with that
                // low byte.
                return new String(out, 0);
            }
            current += bytes[position];
            position++;
        }
    }

    /**
     * Sets the three fields that decodeString xors into its output; the static initializer calls
     * it before anything else.
     */
    static void initKeys() {
        keyChar = 3970;
        keyLong = -4888952825676755070L;
        keyInt = 230080801;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Alias that forwards to the two-argument debug.
     */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void debug(String message) {
        debug(null, message);
    }

    /**
     * Alias that forwards to error, so the exception is logged at error level.
     */
    public static void logException(String tag, String message, Exception exception) {
        error(tag, message, exception);
    }
}
