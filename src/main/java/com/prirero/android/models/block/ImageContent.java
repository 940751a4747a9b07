/*
 * Holds an image block's URI and content description, both filled from JSON through annotated
 * setters. Reading the description first runs an integrity check. A state array is reused from a
 * static field of a class that ClassResolver.resolve returns, if it was stored less than about two
 * seconds before. Otherwise a reflective call computes it from the application context and this
 * object's identity hash, and the array and its time are stored. A mismatch between the two ints
 * in the array ends the getter with a throw instead of a value; equals and hashCode read the
 * description through the getter, so they run the same check.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.ClassResolver;
import internal.IntegrityFlags;
import internal.IntegrityViolation;

/**
 * Block content for an image; equality covers the superclass state plus both fields.
 */
public class ImageContent extends BlockContent {

    private static final long serialVersionUID = -1175121611405567401L;

    /**
     * Filled by setImageUri, which the JSON key image_uri maps to; null until then.
     */
    private String imageUri;
    /**
     * Filled through setContentDescription from content_description, and returned only after the
     * integrity check passes or is skipped.
     */
    private String contentDescription;

    public String getImageUri() {
        return imageUri;
    }

    @JsonProperty("image_uri")
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Any Throwable raised during the check, checked or not, leaves through rethrow unchanged.
     */
    public String getContentDescription() {
        try {
            Object[] checkState;
            // The integrity state is reused for about two seconds, then computed again.
            stateReady: {
                cacheCheck: {
                    try {
                        long lastCheck = ((Class) ClassResolver.resolve((char) (55315
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                11 - KeyEvent.keyCodeFromString(""), 101 - KeyEvent.getDeadChar(0, 0)))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        // -1 as the stored time marks a state never computed, so it is computed
                        // now.
                        if (lastCheck == -1L) {
                            break cacheCheck;
                        }
                        // With a stored time of 5000 the state is reused while elapsedRealtime is
                        // at most 7010; from 7011 on it is computed again.
                        if (lastCheck + 2010L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break cacheCheck;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Still fresh: reuse the stored array and skip the context lookup and the
                    // reflective call.
                    checkState = (Object[]) ((Class) ClassResolver.resolve((char) (55315
                            - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                            11 - (ViewConfiguration.getDoubleTapTimeout() >> 16), KeyEvent.getDeadChar(0, 0) + 101))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break stateReady;
                }
                // The application comes from ActivityThread.currentApplication by reflection, so
                // no Context has to be passed in.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without an application context the check cannot run, and the description is
                // returned unchecked.
                if (context == null) {
                    return contentDescription;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    // Arguments for a method taking (Context, int, int): the application context,
                    // this instance's identity hash and the constant 4.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = identityHashCode;
                    arguments[0] = context;
                    checkState = (Object[]) Class.forName("o.ModalBottomSheetKt$ModalBottomSheetLayout$1$read$read")
                            .getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    // Method.invoke wraps what the target throws in InvocationTargetException;
                    // throwing its cause passes on the original error, and the wrapper itself is
                    // thrown only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((char) (55315 - Color.argb(0, 0, 0, 0)), 11 - (KeyEvent.getMaxKeyCode() >> 16),
                        Color.red(0) + 101)).getField("AudioAttributesCompatParcelizer").set(null, checkState);
                // The new state was stored just above; storing its time next lets calls within the
                // window reuse it.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve((char) (55315 - View.resolveSize(0, 0)), Color.rgb(0, 0, 0) + 16777227,
                        101 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getField("RemoteActionCompatParcelizer")
                        .set(null, checkTime);
            }
            // Index 1 holds the expected value and index 0 the actual one, each as the first
            // element of an int array; equal values let the getter return normally.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                // On a mismatch, two details are taken from the state by reflective calls, each
                // passed the whole array, and collected for the IntegrityViolation built below.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] arguments = {checkState};
                    firstDetail = ((Class) ClassResolver.resolve((char) TextUtils.getOffsetBefore("", 0),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 31, 944 - Drawable.resolveOpacity(0, 0)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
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
                    Object[] arguments = {checkState};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    secondDetail = ((Class) ClassResolver.resolve((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                            31 - View.MeasureSpec.getMode(0), ExpandableListView.getPackedPositionChild(0L) + 945))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                new IntegrityViolation(actual, expected, IntegrityFlags.DEFAULT, details);
                // The index below is always out of range, so this throws.
                int[] failure = new int[actual];
                int lastIndex = actual - 1;
                failure[lastIndex] = 1;
                Toast.makeText(null, failure[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached when the values match, from either a fresh or a reused state.
            return contentDescription;
        } catch (Throwable thrown) {
            // rethrow is declared to return a RuntimeException only so this can be written as a
            // throw; the original Throwable is what propagates.
            throw rethrow(thrown);
        }
    }

    @JsonProperty("content_description")
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageContent that = (ImageContent) o;
        // Both sides go through getContentDescription, so comparing two ImageContent objects runs
        // the integrity check for each.
        return Objects.equals(getImageUri(), that.getImageUri()) &&
                Objects.equals(getContentDescription(), that.getContentDescription());
    }

    @Override
    public int hashCode() {
        // Hashes through the getters too, so using this as a map key or set element runs the
        // check.
        return Objects.hash(super.hashCode(), getImageUri(), getContentDescription());
    }

    /**
     * The cast to the type parameter T is erased, so any Throwable, checked ones included, is
     * thrown unwrapped from methods that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
