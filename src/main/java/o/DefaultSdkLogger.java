/*
 * Implements SdkLogger in two parts: it fetches a script URL over HTTP and reports the outcome to
 * a listener on the main thread, and it holds a text value with a setter, a getter and an
 * emptiness check. The constructor creates a main-looper Handler, and the fetch callbacks reach it
 * through getMainHandler. A private decoder builds strings from char arrays. It adds an offset,
 * applies a per-character transform called by reflection with decodeKey, and can then rotate and
 * reverse the result. The static step counters are shared by every instance and kept in the range
 * 0 to 127 by the instance methods and the decoder.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class DefaultSdkLogger implements SdkLogger {
    /**
     * Passed as the second argument to the per-character transform in decode. It stays 0 until
     * initDecodeKey runs from the static initializer.
     */
    private static int decodeKey;
    /**
     * Delta bytes that decodeName adds after the first byte. Because it is empty, only calls that
     * build a one-byte name avoid indexing into it.
     */
    public static final byte[] nameTable = {};
    public static final int KEY_SEED;

    // Counters advanced by the opaque branch checks of the decoder.
    private static int decodeCounter;
    private static int decodeState;

    // Counters advanced by the opaque branch checks of the other members.
    private static int flowCounter;
    private static int flowState;

    private String text;
    private Handler mainHandler;

    static {
        KEY_SEED = 68;
        decodeCounter = 0;
        decodeState = 1;
        try {
            flowCounter = 0;
        } catch (Exception e) {
            throw e;
        }
        try {
            flowState = 1;
            // Must run before any call to decode, because decode reads decodeKey for every
            // character.
            initDecodeKey();
            View.getDefaultSize(0, 0);
            TypedValue.complexToFraction(0, 0.0F, 0.0F);
            AndroidCharacter.getMirror('0');
            android.os.Process.getGidForName("");
            ViewConfiguration.getMinimumFlingVelocity();
            TextUtils.lastIndexOf("", '0', 0);
        } catch (Exception e) {
            throw e;
        }
        int step = flowCounter + 39;
        flowState = step % 128;
        if ((step % 2 == 0 ? 9 : 12) == 9) {
            try {
                int crash = 82 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public DefaultSdkLogger() {
        // Application-wide initialization runs first, before any field of this instance is set.
        AppInitializer.INSTANCE.ensureInitialized();
        // Starting from "" means hasText is false and getText returns "" until setText is called.
        this.text = "";
        // Binding the Handler to the main looper makes every listener callback posted from fetch
        // run on the UI thread, whichever thread built the logger.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static accessor that lets the anonymous Callback in fetch reach this instance's Handler. The
     * counter updates do not change the returned value.
     */
    static Handler getMainHandler(DefaultSdkLogger logger) {
        int step = flowState + 79;
        flowCounter = step % 128;
        int parity = step % 2;
        Handler handler;
        try {
            handler = logger.mainHandler;
        } catch (Exception e) {
            throw e;
        }
        int nextStep = flowState + 101;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return handler;
    }

    @Override
    public final void fetch(String scriptUrl, SdkLogger.Listener listener) {
        DefaultSdkLogger sdkLogger = this;
        // The URL is made absolute before the request is built, and Request.Builder defaults to
        // GET. enqueue returns at once, and the Callback methods later run on an OkHttp worker
        // thread, not the caller's thread.
        ServiceLocator.httpClient()
                .newCall(new Request.Builder().url(UrlUtils.toAbsoluteUrl(scriptUrl)).build())
                .enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // An IOException, such as a refused connection or a timeout, only becomes
                // onFailure on the main thread. The exception itself is not passed on.
                DefaultSdkLogger.getMainHandler(sdkLogger).post(listener::onFailure);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so it is closed at once to release the connection.
                // code() still works afterwards because the status is held by Response, not by its
                // body.
                response.close();
                // Only status 200 exactly counts as success. For example, 204 or 404 both lead to
                // onFailure.
                if (response.code() != 200) {
                    DefaultSdkLogger.getMainHandler(sdkLogger).post(listener::onFailure);
                    return;
                }
                DefaultSdkLogger.getMainHandler(sdkLogger).post(listener::onSuccess);
            }
        });
        int step = flowState + 99;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 7 : 80) != 80) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void setText(String text) {
        int step = flowCounter + 111;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            this.text = text;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            try {
                this.text = text;
            } catch (Exception e) {
                throw e;
            }
        }
    }

    @Override
    public final String getText() {
        int step = flowState + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        // The value is read once here, and that same reference is what gets returned.
        String text = this.text;
        int nextStep = flowState + 11;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return text;
        }
        try {
            ((DefaultSdkLogger) null).superHashCode();
            return text;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean hasText() {
        int step = flowState + 71;
        flowCounter = step % 128;
        int parity = step % 2;
        // True for any non-empty string, including whitespace such as " ". A null text throws
        // NullPointerException here.
        boolean hasText = !text.isEmpty();
        int nextStep = flowCounter + 117;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 9 : 25) != 9) {
            return hasText;
        }
        try {
            int length = ((Object[]) null).length;
            return hasText;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated character array and stores the resulting string in result[0].
    private static void decode(int offset, int length, boolean reverse, char[] input, int shift, Object[] result) {
        try {
            // DecodeState carries the loop index, the current char and the shift. It is passed to
            // a reflectively invoked method after each character, and this method never increments
            // state.index itself.
            DecodeState state = new DecodeState();
            char[] output = new char[length];
            state.index = 0;
            while (state.index < length) {
                int step = decodeCounter + 47;
                decodeState = step % 128;
                int parity = step % 2;
                try {
                    state.current = input[state.index];
                    // Adding the offset and casting back to char wraps modulo 65536. For example,
                    // offset 3 on char 65 gives 68.
                    output[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char decoded = output[position];
                    int key = decodeKey;
                    char charValue;
                    try {
                        // The offset char and decodeKey are boxed as ints for the reflective call.
                        // Its Character result replaces the char at the same position.
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) decoded;
                        char seedChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class resolvedClass = (Class) ClassResolver.resolve(seedChar,
                                3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                630 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        charValue = (Character) resolvedClass
                                .getMethod(decodeName(first, second, (byte) (second - 1)), int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the invoked method in an
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original error. Reflection failures that have no cause are rethrown as
                        // they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    output[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        ((Class) ClassResolver.resolve((char) View.MeasureSpec.getSize(0),
                                Gravity.getAbsoluteGravity(0, 0) + 29, 884 - (android.os.Process.myTid() >> 22)))
                                .getMethod("", Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
            // Rotates left by shift. For length 5 and shift 2, "abcde" becomes "cdeab": the first
            // two chars move to the end and the other three move to the front. A shift greater
            // than length makes arraycopy throw IndexOutOfBoundsException.
            if (shift > 0) {
                state.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, output, 0, length - state.shift);
            }
            // Reversal comes after rotation, so for the example above the final order would be
            // "baedc".
            if (reverse) {
                int step = decodeCounter + 71;
                decodeState = step % 128;
                char[] reversed;
                if ((step % 2 == 0 ? 13 : 53) != 13) {
                    reversed = new char[length];
                    state.index = 0;
                } else {
                    reversed = new char[length];
                    state.index = 1;
                }
                while (state.index < length) {
                    int loopStep = decodeState + 15;
                    decodeCounter = loopStep % 128;
                    if ((loopStep % 2 != 0 ? 4 : 60) != 60) {
                        try {
                            reversed[state.index] = output[length / state.index % 0];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                ((Class) ClassResolver.resolve((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        30
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 884))
                                        .getMethod("", Object.class, Object.class).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                    // Mirrors the index. For length 4, position 0 takes output[3] and position 3
                    // takes output[0].
                    reversed[state.index] = output[length - state.index - 1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        ((Class) ClassResolver.resolve((char) (AndroidCharacter.getMirror('0') - 48), 29 - Color.green(0),
                                KeyEvent.normalizeMetaState(0) + 884)).getMethod("", Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Swapping in the reversed array makes result[0] use the reversed order.
                output = reversed;
            }
            // The method is void, so the decoded string goes back through the caller's one-element
            // array.
            result[0] = new String(output);
        } catch (Throwable undeclared) {
            // Lets checked Throwables, including causes unwrapped above, leave a method that
            // declares no throws clause.
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the name table.
    private static String decodeName(int first, int second, short third) {
        // Builds size = second * 4 + 1 bytes. The first byte is first * 3 + 106, and each later
        // byte adds the next table delta. In the one shown call, first and second are 0, so size
        // is 1 and the loop returns before it reads the table.
        int size = second * 4 + 1;
        int index = third + 4;
        int value = first * 3 + 106;
        byte[] table = nameTable;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        // This branch adds last to the starting value only when there is no table. nameTable is a
        // non-null final field, so the else branch is taken.
        if (table == null) {
            value += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                // The two-argument String constructor sets the high byte of each char to 0, so
                // each byte becomes a char from 0 to 255.
                return new String(bytes, 0);
            }
            byte delta = table[index];
            position++;
            value += delta;
        }
    }

    static void initDecodeKey() {
        // Sets the key read by decode. The static initializer calls this before anything else can
        // decode.
        decodeKey = -589948899;
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any Throwable is thrown without being
     * wrapped or declared. The method never returns, and its return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        // Calls Object.hashCode directly, bypassing any override.
        return super.hashCode();
    }
}
