/*
 * An RxJava observer base that sits between an upstream source and a downstream observer,
 * forwarding the subscription, terminal events and queue-fusion requests, while subclasses supply
 * onNext, poll and requestFusion. Before accepting a subscription, onSubscribe obtains a shared
 * state array kept in a static field of a class found through ClassResolver, rebuilding it through
 * a reflective check call when its stored timestamp is unset or too old, then compares two
 * integers in that array. onError and onComplete share the done flag, so only the first terminal
 * event reaches downstream. Member and class names for the reflective lookups are rebuilt at run
 * time by transform, decodeName and decodeFallback from the static tables.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;

public abstract class ErrorEvent$View$Companion<T, R> implements Observer<T>, QueueDisposable<R> {
    /**
     * Byte table read by decodeName; onSubscribe also takes some of its entries as decoding keys.
     */
    public static final byte[] nameTable = {};
    public static final int nameSeed;
    public static final int decodeOffset;
    /**
     * Byte table read by decodeFallback, whose keys in onSubscribe are also derived from entry 5.
     */
    private static byte[] fallbackBytes;
    /**
     * Encoded characters that transform decodes and slices.
     */
    private static char[] charTable;
    /**
     * Set only by onSubscribe, so dispose, isDisposed and fail throw NullPointerException if
     * called before a subscription arrives.
     */
    private Disposable upstream;
    /**
     * Last nonzero fusion mode granted through request; a zero result leaves it unchanged.
     */
    public int lastResult;
    /**
     * Set by the first terminal event, so later onError or onComplete calls are not forwarded.
     */
    public boolean done;
    /**
     * Non-null only when the upstream disposable is itself a QueueDisposable; isEmpty and clear
     * dereference it directly.
     */
    public QueueDisposable<T> source;
    public final Observer<? super R> downstream;

    static {
        nameSeed = 11;
        fallbackBytes = new byte[]{};
        decodeOffset = 165;
        charTable = new char[]{};
    }

    public ErrorEvent$View$Companion(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Any throwable from the reflective steps, including checked ones unwrapped below, leaves
        // this method unchanged through sneakyThrow.
        try {
            Object[] state;
            // Leaving this block with break keeps the cached state; falling out of the refresh
            // block below rebuilds and stores it first.
            resolved: {
                byte stampKey;
                byte stampShift;
                refresh: {
                    // The stored state is reused unless its stored value is unset or more than 1882 behind the current one.
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holder = (Class) ClassResolver.resolve((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                (ViewConfiguration.getTapTimeout() >> 16) + 18, KeyEvent.keyCodeFromString("") + 83);
                        stampKey = (byte) 23;
                        stampShift = (byte) 33;
                        // A stamp of -1 marks that no state has been cached yet.
                        long stamp = holder.getField(decodeName(stampKey, stampShift, (byte) nameTable[16])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        int[] classParams = {};
                        byte[] classFlags = {};
                        Object[] className = new Object[1];
                        transform(true, classParams, classFlags, className);
                        Class<?> clock = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        transform(true, methodParams, methodFlags, methodName);
                        // Example: a stamp of 1000 and a current value of 2900 give 2882 < 2900,
                        // so the state is rebuilt; a current value of 2882 would still reuse it.
                        if (stamp + 1882L < ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here surfaces as a bare RuntimeException with no
                        // cause attached.
                        throw new RuntimeException();
                    }
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float complexValue = TypedValue.complexToFloat(0);
                    Class holder = (Class) ClassResolver.resolve((char) ((zoomControlsTimeout < 0L ? -1
                            : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            18 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                            83 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
                    byte[] table = nameTable;
                    byte nameKey = (byte) -table[27];
                    byte nameShift = (byte) table[15];
                    // The same static field that the rebuild path writes, so a fresh enough stamp
                    // means this array is reused.
                    state = (Object[]) holder.getField(decodeName(nameKey, nameShift, (byte) nameShift)).get(null);
                    break resolved;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classKey = (byte) -fallbackBytes[5];
                    byte classShift = (byte) (classKey - 1);
                    Object[] checkClassName = new Object[1];
                    decodeFallback(classKey, classShift, (byte) classShift, checkClassName);
                    Class<?> checker = Class.forName((String) checkClassName[0]);
                    byte methodKey = (byte) (fallbackBytes[5] + 1);
                    byte methodShift = (byte) -fallbackBytes[5];
                    Object[] checkMethodName = new Object[1];
                    decodeFallback(methodKey, methodShift, (byte) (methodShift - 1), checkMethodName);
                    // The check value comes from a reflectively found static method that receives
                    // this observer as its only argument.
                    checkValue = (Integer) checker.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps the method's own exception in
                    // InvocationTargetException; rethrowing the cause surfaces the original
                    // exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {checkValue};
                    char tableKey = (char) (android.os.Process.myTid() >> 22);
                    int tableOffset = 18 - KeyEvent.keyCodeFromString("");
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    // The check value is handed to a static int-taking method whose returned
                    // Object[] becomes the new state.
                    state = (Object[]) ((Class) ClassResolver.resolve(tableKey, tableOffset,
                            82 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                            .getMethod(decodeName((byte) nameTable[15], (byte) -nameTable[9], (byte) 29), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        Color.rgb(0, 0, 0) + 16777234, (ViewConfiguration.getScrollBarSize() >> 8) + 83);
                byte[] table = nameTable;
                byte nameKey = (byte) -table[27];
                byte nameShift = (byte) table[15];
                // Storing the array before the stamp means a failure while reading the clock below
                // leaves new state under the old stamp.
                holder.getField(decodeName(nameKey, nameShift, (byte) nameShift)).set(null, state);
                long now;
                try {
                    int[] classParams = {};
                    byte[] classFlags = {};
                    Object[] className = new Object[1];
                    transform(true, classParams, classFlags, className);
                    Class<?> clock = Class.forName((String) className[0]);
                    int[] methodParams = {};
                    byte[] methodFlags = {};
                    Object[] methodName = new Object[1];
                    transform(true, methodParams, methodFlags, methodName);
                    now = ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Writing the current time as the stamp starts a new age window that the
                // comparison above measures against.
                Long stampValue = now;
                ((Class) ClassResolver.resolve((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        18 - View.MeasureSpec.getMode(0), (ViewConfiguration.getTouchSlop() >> 8) + 83))
                        .getField(decodeName(stampKey, stampShift, (byte) nameTable[16])).set(null, stampValue);
            }
            // Element 0 of each of the two int arrays is compared; state[2] is expected to hold a
            // String.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // A mismatch ends in a division by zero, since (actual - 1) * actual is always even.
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // validate disposes a second incoming disposable while one is already set and reports
            // the problem to RxJavaPlugins, and a null disposable is reported rather than stored.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Keeping the queue view here is what lets request, isEmpty and clear reach the
                // upstream queue.
                if (disposable instanceof QueueDisposable) {
                    this.source = (QueueDisposable) disposable;
                }
                // Downstream receives this wrapper, so its dispose and fusion calls are routed
                // back through this class.
                this.downstream.onSubscribe(this);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.done) {
            // A late error goes to the global RxJavaPlugins handler instead of being forwarded a
            // second time.
            RxJavaPlugins.onError(throwable);
            return;
        }
        this.done = true;
        this.downstream.onError(throwable);
    }

    /**
     * For subclasses whose per-item work throws: fatal errors are rethrown immediately, otherwise
     * upstream is disposed before the error goes out so no further items arrive.
     */
    protected final void fail(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        this.upstream.dispose();
        this.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            // Repeated completions are ignored without reporting.
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    /**
     * Bit 4 is RxJava's boundary flag, so callers asking for boundary-safe fusion get 0; for
     * example mode 3 is forwarded, and a source answering 1 records lastResult = 1.
     */
    protected final int request(int mode) {
        QueueDisposable<T> source = this.source;
        if (source != null && (mode & 4) == 0) {
            int result = source.requestFusion(mode);
            if (result != 0) {
                this.lastResult = result;
            }
            return result;
        }
        return 0;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public void clear() {
        this.source.clear();
    }

    @Override
    public final boolean offer(R value) {
        // Fused consumers only poll from this queue, so offering into it is rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

    // Rebuilds a string from a slice of the encoded character table.
    private static void transform(boolean reverse, int[] params, byte[] flags, Object[] result) {
        getRunAttemptCountHolder counter = new getRunAttemptCountHolder();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The char cast keeps only the low 16 bits of the XOR result.
                decoded[i] = (char) (int) (table[i] ^ 0xb9ce7bcbc7f9eb4bL);
            }
            table = decoded;
        }
        char[] chars = new char[length];
        // The slice must lie inside the table, or arraycopy throws.
        System.arraycopy(table, start, chars, 0, length);
        if (flags != null) {
            char[] unpacked = new char[length];
            counter.write = 0;
            char previous = '\0';
            while (counter.write < length) {
                if (flags[counter.write] == 1) {
                    // Each character becomes twice its value plus its flag bit minus the previous
                    // output character, so the characters depend on their predecessors.
                    unpacked[counter.write] = (char) ((chars[counter.write] << 1) + 1 - previous);
                } else {
                    unpacked[counter.write] = (char) ((chars[counter.write] << 1) - previous);
                }
                previous = unpacked[counter.write];
                counter.write++;
            }
            chars = unpacked;
        }
        // Rotates left: length 5 with rotation 2 turns "abcde" into "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            counter.write = 0;
            while (counter.write < length) {
                reversed[counter.write] = chars[length - counter.write - 1];
                counter.write++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            counter.write = 0;
            while (counter.write < length) {
                chars[counter.write] = (char) (chars[counter.write] - params[2]);
                counter.write++;
            }
        }
        // The result is returned through the array slot, as the callers read className[0] and
        // methodName[0].
        result[0] = new String(chars);
    }

    /**
     * The output length is 34 - length and the first byte is 119 - 2 * key; each following byte is
     * the previous one minus table[index] minus 1, reading the table from offset + 4. Example: key
     * 10 and length 31 give three bytes starting at 99, and a table entry of 5 makes the next 93.
     */
    private static String decodeName(byte key, int offset, int length) {
        byte[] table = nameTable;
        int index = offset + 4;
        int size = 34 - length;
        int value = 119 - key * 2;
        byte[] out = new byte[size];
        int position;
        if (table == null) {
            value = value + -size - 1;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            if (next == size) {
                // This String constructor uses 0 as the high byte of each char, so each byte maps
                // to one character in the range 0 to 255.
                return new String(out, 0);
            }
            value = value + -table[index] - 1;
            index++;
            position = next;
        }
    }

    /**
     * The output length is 16 - 2 * length, reading starts at index 19 - 15 * offset, and the
     * first byte is key + 105; each following byte adds the next table entry plus 2 to the
     * previous one.
     */
    private static void decodeFallback(short key, short offset, short length, Object[] result) {
        byte[] table = fallbackBytes;
        int size = 16 - length * 2;
        int index = 19 - offset * 15;
        int value = key + 105;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            index++;
            value = value + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta + 2;
        }
    }

    /**
     * The cast to E is erased at run time, so checked throwables pass through without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
