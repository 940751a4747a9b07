/*
 * Block data whose actions arrive as a JSON object split into named groups, held by the inner
 * Actions class, alongside an optional list of swipe actions. Reading the swipe actions first runs
 * an integrity check. A state array kept in a static field is reused when stored less than about
 * two seconds before; otherwise a reflective call computes it from the application context and
 * this object's identity hash, and the new array and its time are stored. When the two ints in the
 * array differ, the getter throws instead of returning the list. Actions can be copied with its
 * footer-left buttons removed.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import o.ClassResolver;
import internal.IntegrityFlags;
import internal.IntegrityViolation;

/**
 * The second type argument makes getActions return the inner Actions type instead of a plain list.
 */
public class MultipleActionBlockData<C extends BlockContent>
        extends BlockData<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = -646761104934668117L;

    /**
     * Deserialized from the actions key and returned as is by getActions, so it is null when the
     * key is missing.
     */
    @JsonProperty("actions")
    private Actions actions;

    @Override
    public MultipleActionBlockData<C>.Actions getActions() {
        return actions;
    }

    /**
     * From the swipe_actions key; read only through getSwipeActions.
     */
    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    /**
     * Runs the same check as ImageContent's description getter but with a window of 1974 ms; any
     * Throwable raised leaves through rethrow unchanged.
     */
    public List<SwipeAction> getSwipeActions() {
        try {
            Object[] checkState;
            // The integrity state is reused for about two seconds, then computed again.
            stateReady: {
                cacheCheck: {
                    try {
                        long lastCheck = ((Class) ClassResolver.resolve((char) (KeyEvent.keyCodeFromString("") + 55315),
                                11 - TextUtils.getCapsMode("", 0, 0), 149 - AndroidCharacter.getMirror('0')))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        // -1 marks a state never computed.
                        if (lastCheck == -1L) {
                            break cacheCheck;
                        }
                        // With a stored time of 10000 the array is reused up to an elapsedRealtime
                        // of 11974 and computed again from 11975.
                        if (lastCheck + 1974L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break cacheCheck;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    checkState = (Object[]) ((Class) ClassResolver.resolve((char) ((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 55314),
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10,
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 101))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    // Fresh state: skip the context lookup and the recomputation.
                    break stateReady;
                }
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // No application context means no check; the list is returned as it is.
                if (context == null) {
                    return swipeActions;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] arguments = new Object[3];
                    // Arguments for a (Context, int, int) method: the application context, this
                    // object's identity hash and the constant 4.
                    arguments[2] = 4;
                    arguments[1] = identityHashCode;
                    arguments[0] = context;
                    checkState = (Object[]) Class.forName("com.google.android.gms.internal.measurement.zzbz")
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException so the error raised inside the invoked
                    // method is what propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char classKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55315);
                int classOffset = 11 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve(classKey, classOffset, 101 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkState);
                // The time stored below starts the next reuse window.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve((char) (Color.red(0) + 55315), View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                        101 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getField("RemoteActionCompatParcelizer")
                        .set(null, checkTime);
            }
            // First elements of the int arrays at index 1 (expected) and index 0 (actual).
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                // Details for the IntegrityViolation: the results of two reflective methods, each
                // passed the whole state array.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] arguments = {checkState};
                    firstDetail = ((Class) ClassResolver.resolve((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            View.resolveSize(0, 0) + 31, TextUtils.lastIndexOf("", '0', 0, 0) + 945))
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
                    float maxVolume = AudioTrack.getMaxVolume();
                    secondDetail = ((Class) ClassResolver.resolve((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            31 - TextUtils.getOffsetBefore("", 0),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 944))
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
            // Returned only when the two values match or the check was skipped.
            return swipeActions;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given Throwable as the erased type T, so nothing is wrapped; the declared
     * RuntimeException return lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing MultipleActionBlockData;
     * copyWithDisabledLeftActions gives its copy the same enclosing object.
     */
    public class Actions {

        @JsonProperty("block")
        @Getter
        private AppScriptInfo blockAction;

        /**
         * The footer lists start empty, so a missing key leaves an empty list rather than null.
         */
        @JsonProperty("footer_left")
        @Getter
        private List<AppScriptButton> leftActions = new ArrayList<>();

        @JsonProperty("footer_right")
        @Getter
        private List<AppScriptButton> rightActions = new ArrayList<>();

        @JsonProperty("load_previous")
        @Getter
        private LoadPreviousAction loadPrevious;

        @JsonProperty("profile")
        @Getter
        private AppScriptInfo feedProfile;

        @JsonProperty("autocomplete")
        @Getter
        private AppScriptInfo autocomplete;

        @JsonProperty("toggle")
        @Getter
        private AppScriptInfo toggle;

        @JsonProperty("links")
        @Getter
        private AppScriptInfo links;

        @JsonProperty("supplementary")
        @Getter
        private AppScriptInfo supplementary;

        @JsonProperty("attendance")
        @Getter
        private AppScriptInfo attendanceAction;

        /**
         * Also has a default instance, so it is non-null when the key is missing.
         */
        @JsonProperty("toolbar_actions")
        @Getter
        private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();

        @JsonProperty("contextual_menu")
        @Getter
        private FeedContextualMenu feedContextualMenu;

        /**
         * The only group with a setter, so the moderator buttons can be replaced after
         * deserialization.
         */
        @Getter
        @Setter
        @JsonProperty("moderator_actions")
        private List<AppScriptButton> moderatorActions = new ArrayList<>();

        /**
         * A copy of these actions without the footer's left actions, so that running it (loading
         * earlier items) starts none of them.
         */
        public Actions copyWithDisabledLeftActions() {
            // A shallow copy: every group except the left footer refers to the same objects as
            // this one, so changing rightActions or moderatorActions through either copy changes
            // both.
            Actions copy = new Actions();
            copy.blockAction = blockAction;
            // A new empty list rather than a cleared shared one, so the original keeps its left
            // actions.
            copy.leftActions = new ArrayList<>();
            copy.rightActions = rightActions;
            copy.loadPrevious = loadPrevious;
            copy.feedProfile = feedProfile;
            copy.autocomplete = autocomplete;
            copy.toggle = toggle;
            copy.links = links;
            copy.supplementary = supplementary;
            copy.attendanceAction = attendanceAction;
            copy.feedToolbarActions = feedToolbarActions;
            copy.feedContextualMenu = feedContextualMenu;
            copy.moderatorActions = moderatorActions;
            return copy;
        }
    }
}
