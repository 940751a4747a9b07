/*
 * Holds the video element's url, which Jackson reads from the "url" key, and runs a check inside
 * getUrl before returning it. The check first takes a pair of int arrays. It reuses them from a
 * static cache when the cache's timestamp is under 1998 ms old. Otherwise a reflective call builds
 * them from the application context and this object's identity hash, and the result refills the
 * cache and its timestamp. If the first ints of the two arrays differ, getUrl gathers two details,
 * builds an IntegrityViolation and ends by throwing. With no application context it returns the
 * url unchecked.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import internal.IntegrityFlags;
import internal.IntegrityViolation;

public class VideoElementConfig extends CardElementConfig {

    private static final String VIDEO_URL_KEY = "url";

    /**
     * Jackson fills this private field directly from the "url" JSON property through the
     * annotation.
     */
    @JsonProperty(VIDEO_URL_KEY)
    private String url;

    /**
     * Any exception along the way, checked or not, reaches the caller unchanged through
     * sneakyThrow, and a mismatch never returns.
     */
    public String getUrl() {
        try {
            Object[] checksums;
            resolved: {
                refresh: {
                    try {
                        // Reads the cached timestamp, an elapsedRealtime value, from a static long
                        // field on a reflectively resolved class; -1 means nothing is cached yet.
                        long lastCheck = ((Class) ClassResolver.resolve((char) (55315 - (ViewConfiguration.getTouchSlop() >> 8)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 11, 149 - AndroidCharacter.getMirror('0')))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // The cache goes stale after 1998 ms: stored 10000 and now 12000 gives
                        // 11998 < 12000, so the arrays are recomputed, while now 11998 keeps them.
                        if (lastCheck + 1998L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // A reflective failure while reading the timestamp becomes a
                        // RuntimeException with no message.
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the stored arrays are reused and the recomputation
                    // block is skipped.
                    checksums = (Object[]) ((Class) ClassResolver.resolve((char) (ExpandableListView.getPackedPositionGroup(0L)
                            + 55315), 11 - Color.blue(0), View.resolveSize(0, 0) + 101))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break resolved;
                }
                // Cached checksums are missing or stale: compute them again
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no application context nothing can be computed, so the url is returned as
                // is.
                if (context == null) {
                    return url;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    // The arrays are computed from the context, this object's identity hash and
                    // the constant 4, passed in that parameter order.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checksums = (Object[]) Class.forName("com.google.accompanist.pager.Pager$Pager$4$1$IconCompatParcelizer$4")
                            .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // rethrowing the cause brings out the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((char) (55315 - ExpandableListView.getPackedPositionType(0L)),
                        11 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 101))
                        .getField("AudioAttributesCompatParcelizer").set(null, checksums);
                // The arrays were stored just above and the timestamp is written after them, so a
                // stored timestamp follows the arrays it marks.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 55315),
                        View.getDefaultSize(0, 0) + 11, 101 - View.MeasureSpec.getMode(0)))
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            // Element 1 holds the expected value and element 0 the actual value, each as the first
            // int of its array.
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                // Two details about the mismatch are computed reflectively, both from the same
                // checksums array.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checksums};
                    firstDetail = ((Class) ClassResolver.resolve((char) View.MeasureSpec.getSize(0),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 32, (android.os.Process.myPid() >> 22) + 944))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checksums};
                    char key = (char) ExpandableListView.getPackedPositionType(0L);
                    int length = TextUtils.getOffsetBefore("", 0) + 31;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    secondDetail = ((Class) ClassResolver.resolve(key, length,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 943))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // Builds the violation record from both values, the default flags and the two
                // details.
                new IntegrityViolation(actual, expected, IntegrityFlags.DEFAULT, details);
                // This branch always ends in an exception. A negative actual fails the allocation,
                // and 0 fails the store at index -1. Otherwise actual*(actual-1) is a product of
                // consecutive ints and so even, even after overflow, which makes the Toast line's
                // index -1 and the read throw before makeText runs.
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            return url;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without declaring it, because the cast to T is erased. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
