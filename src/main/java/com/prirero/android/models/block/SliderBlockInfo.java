/*
 * Declares the slider block type, whose creator is a SliderBlockCreator and whose lazy data is
 * read as SliderBlockData. Before handing out the creator, getBlockCreatorInner runs a state check
 * through reflection: it reads a timestamp and a state array kept in static fields of a resolved
 * class, and refreshes both from an external static call when the timestamp is unset or stale. If
 * no application context exists, or the first ints of the two state arrays match, it returns the
 * creator from getBlockCreatorInner_2. Otherwise it gathers two reflective results and ends in an
 * exception. Any throwable leaves unchanged through sneakyThrow.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import internal.IntegrityFlags;
import internal.IntegrityViolation;
import o.ClassResolver;

public class SliderBlockInfo extends FixedSizeBlockInfo<SliderContent> {

    /**
     * Fixed value for Java serialization; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1276296503298663602L;

    /**
     * Every checked exception from the reflective calls below is caught by the outer handler and
     * rethrown unchanged through sneakyThrow, so callers see the original exception type although
     * the signature declares none.
     */
    @Override
    protected BlockCreator getBlockCreatorInner() {
        try {
            // The cached state is reused until it is older than 1901 ms, then recomputed.
            boolean refresh;
            try {
                // With ordinary platform values these arguments reduce to fixed numbers: positive
                // scroll friction gives seed 55315, red of colour 0 gives offset 11, and group 0
                // packs to position 0, giving 101; the other three resolve calls that read or
                // write the timestamp and state fields reduce the same way, so all four address
                // one class.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char seed = (char) (55316 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int offset = 11 - Color.red(0);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                long lastCheck = ((Class) ClassResolver.resolve(seed, offset,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 101))
                        .getField("RemoteActionCompatParcelizer").getLong(null);
                // A stored -1 means no check has run yet and forces a refresh; for example
                // lastCheck 10000 refreshes at elapsedRealtime 11902 (11901 < 11902) but not at
                // 11901.
                refresh = lastCheck == -1L || lastCheck + 1901L < (Long) Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null);
            } catch (Exception e) {
                // The reflective failure is dropped, so it surfaces as a bare RuntimeException
                // with no message or cause.
                throw new RuntimeException();
            }
            Object[] state;
            if (!refresh) {
                // Cached path: the state array is read from the static field that an earlier
                // refresh wrote.
                char seed = (char) (55315 - (android.os.Process.myTid() >> 22));
                int offset = TextUtils.indexOf("", '0', 0, 0) + 12;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                state = (Object[]) ((Class) ClassResolver.resolve(seed, offset,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 100))
                        .getField("AudioAttributesCompatParcelizer").get(null);
            } else {
                // The application context comes from the ActivityThread.currentApplication method
                // through reflection; a null result skips the whole check and returns the creator
                // directly.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return getBlockCreatorInner_2();
                }
                // The instance's identity hash code and the constant 4 are passed with the context
                // to the external static method, which returns the new state array.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    state = (Object[]) Class.forName("com.google.accompanist.pager.Pager$Pager$4$1$IconCompatParcelizer$4")
                            .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the target's own
                    // exception; failures without a cause, such as a missing class, are rethrown
                    // as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State is stored before the timestamp, so if storing the state throws, the
                // timestamp stays old and the next call refreshes again.
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve((char) (55315
                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11, 100 - ImageFormat.getBitsPerPixel(0)))
                        .getField("AudioAttributesCompatParcelizer").set(null, state);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve((char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 55315),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 11, TextUtils.getTrimmedLength("") + 101))
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            // Both entries must be int arrays with at least one element; equal first values skip
            // straight to the creator, different ones take the path below.
            int secondValue = ((int[]) state[1])[0];
            int firstValue = ((int[]) state[0])[0];
            if (firstValue != secondValue) {
                // Results of two static methods, each given the whole state array, are collected
                // in order; with ordinary platform values both resolve calls reduce to char 0, 31
                // and 944, so both methods are looked up on one class.
                List results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {state};
                    char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int offset = TextUtils.indexOf("", '0', 0) + 32;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    firstResult = ((Class) ClassResolver.resolve(seed, offset,
                            945 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {state};
                    secondResult = ((Class) ClassResolver.resolve((char) View.getDefaultSize(0, 0),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 31,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                new IntegrityViolation(firstValue, secondValue, IntegrityFlags.DEFAULT, results);
                // Every value of firstValue ends in an exception: negative throws
                // NegativeArraySizeException here, zero fails indexing -1 on the next lines, and
                // positive reaches the Toast call.
                int[] values = new int[firstValue];
                int lastIndex = firstValue - 1;
                values[lastIndex] = 1;
                // n * (n - 1) is always even, so the index is always -1 and this fails.
                Toast.makeText(null, values[firstValue * lastIndex % 2 - 1], 1).show();
            }
            return getBlockCreatorInner_2();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a new creator on each call; nothing is cached.
     */
    protected SliderBlockCreator getBlockCreatorInner_2() {
        return new SliderBlockCreator();
    }

    /**
     * The anonymous subclass keeps SliderBlockData as a generic argument at runtime, which Jackson
     * reads through TypeReference to deserialize the lazy data to that type.
     */
    @Override
    public TypeReference<SliderBlockData> getLazyDataType() {
        return new TypeReference<SliderBlockData>() {

        };
    }

    /**
     * The cast to T is erased, so no runtime check happens and any throwable, checked or not,
     * propagates unchanged; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
