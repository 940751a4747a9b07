/*
 * Holds the fields of an invitation tied to an activation code as mapped from JSON, including a
 * nested list of further invitations. equals first runs a reflective state check and then compares
 * invitations by actcode alone. The check keeps a shared state array and a timestamp in static
 * fields of resolved classes, and rebuilds the array when the timestamp is -1 or more than 2043 ms
 * behind elapsedRealtime, reusing it otherwise. Any throwable raised along the way leaves equals
 * through sneakyThrow without being wrapped.
 */
package com.prirero.android.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import internal.IntegrityFlags;
import internal.IntegrityViolation;
import o.ClassResolver;

/**
 * Holds the data known about an invitation for an activation code
 */
public class Invitation implements Serializable {

    /**
     * Starts as an empty string for the no-argument constructor and when JSON omits stage; the
     * full constructor can still set it to null.
     */
    @JsonProperty("stage") public String stage = "";
    @JsonProperty("actcode") public String actcode;
    @JsonProperty("pid") public String pid;
    @JsonProperty("name") public String name;
    /**
     * Boxed, so an absent date stays null rather than becoming zero.
     */
    @JsonProperty("start_date") public Long startDate;
    @JsonProperty("end_date") public Long endDate;
    @JsonProperty("node_url") public String nodeUrl;
    @JsonProperty("category_id") public String categoryId;
    /**
     * title, subtitle and venue are untyped because JSON may give them any value shape.
     */
    @JsonProperty("title") public Object title;
    @JsonProperty("subtitle") public Object subtitle;
    @JsonProperty("eid") public String eid;
    @JsonProperty("timezone") public String timezone;
    @JsonProperty("venue") public Object venue;
    @JsonProperty("invitations") public List<Invitation> invitations;

    /**
     * Used by Jackson, which then fills the annotated public fields.
     */
    public Invitation() {
    }

    /**
     * Sets every field except timezone and invitations, which stay null.
     */
    public Invitation(String actCode, String pid, String eid, String name, Long startDate, Long endDate
            , String nodeUrl, String categoryId, Object title, Object subtitle, Object venue, String stage) {
        this.actcode = actCode;
        this.pid = pid;
        this.eid = eid;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.nodeUrl = nodeUrl;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
        this.venue = venue;
        this.stage = stage;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Integrity check: on a mismatch of the stored values a report is built and the app is made to fail
            integrityCheck: {
                Object[] state;
                stateReady: {
                    refreshState: {
                        try {
                            // Reads the time of the last refresh from a static long field of a
                            // class looked up through ClassResolver.
                            long lastCheck = ((Class) ClassResolver.resolve((char) (55315
                                    - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                    11 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 101))
                                    .getField("RemoteActionCompatParcelizer").getLong(null);
                            // A stored -1 means no refresh has happened yet, so one is forced.
                            if (lastCheck == -1L) {
                                break refreshState;
                            }
                            // A stored time more than 2043 ms behind elapsedRealtime also forces a
                            // refresh; otherwise the cached array is read and the refresh is
                            // skipped.
                            if (lastCheck + 2043L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Reflection failures here become a RuntimeException with neither
                            // message nor cause.
                            throw new RuntimeException();
                        }
                        state = (Object[]) ((Class) ClassResolver.resolve((char) (View.combineMeasuredStates(0, 0) + 55315),
                                TextUtils.lastIndexOf("", '0', 0) + 12,
                                101 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getField("AudioAttributesCompatParcelizer").get(null);
                        break stateReady;
                    }
                    // A refresh needs the application Context from ActivityThread; when there is
                    // none, the whole check is skipped and only the actcode comparison runs.
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    // The new state array is produced from the context, this object's identity
                    // hash and the value 4.
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityHashCode;
                        args[0] = context;
                        state = (Object[]) Class.forName("com.google.accompanist.pager.Pager$Pager$4$1$IconCompatParcelizer$4")
                                .getMethod("IconCompatParcelizer", Context.class, int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflective call's cause so that the original throwable
                        // propagates rather than the invocation wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new array in the shared static field so that calls within the
                    // time window reuse it.
                    char key = (char) (55315 - View.resolveSizeAndState(0, 0, 0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) ClassResolver.resolve(key, 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            Color.blue(0) + 101)).getField("AudioAttributesCompatParcelizer").set(null, state);
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Records the refresh time that the next call compares against.
                    Long checkTime = now;
                    ((Class) ClassResolver.resolve((char) (Color.green(0) + 55315), TextUtils.getTrimmedLength("") + 11,
                            ImageFormat.getBitsPerPixel(0) + 102)).getField("RemoteActionCompatParcelizer").set(null, checkTime);
                }
                // state[0] and state[1] each hold an int array, and only their first elements are
                // compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two reflective calls on the state array supply the details
                    // passed to IntegrityViolation.
                    List<Object> details = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        first = ((Class) ClassResolver.resolve((char) Color.alpha(0),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 31,
                                944 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(first);
                    Object second;
                    try {
                        Object[] args = {state};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        second = ((Class) ClassResolver.resolve((char) (1
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                TextUtils.indexOf("", "", 0, 0) + 31, 944 - View.MeasureSpec.getSize(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(second);
                    new IntegrityViolation(actual, expected, IntegrityFlags.DEFAULT, details);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Two invitations are equal when their actcode matches; a null actcode only matches
            // another null actcode.
            if (obj == null) return false;
            else if (obj instanceof Invitation) {
                return Objects.equals(actcode, ((Invitation) obj).actcode);
            } else {
                // For any object that is not an Invitation, Object.equals compares references,
                // which is false here.
                return super.equals(obj);
            }
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the
            // compiler the throw it needs at the end of the path.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked throwable passes through a method that
     * declares no checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
