/*
 * Presents a tag block by pushing the title, the selectable flag, the tag list and a completed
 * margin into its view, which stores them for later building. The interface entry point,
 * setup(CardElementConfig), first runs an integrity check that reuses a cached state array, or
 * rebuilds it when the cache is empty or stale. It then delegates to the typed setup overload. The
 * cache array and its refresh time live in static fields of classes obtained through
 * ClassResolver.resolve, so the cache is shared across calls. Any failure, checked or not, is
 * rethrown unchanged through sneakyThrow.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementConfig;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import internal.IntegrityFlags;
import internal.IntegrityViolation;

public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    /**
     * Default container margins in dp, applied by setupMargin to every side the config leaves
     * null.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    /**
     * Runs the integrity check and then the typed setup, so the view is configured only after the
     * check completes.
     */
    @Override
    public void setup(CardElementConfig cardElementConfig) {
        try {
            // Integrity check: loads (or refreshes) the cached state and fails hard when its values disagree.
            Object[] checkState;
            // Breaking out of stateLoaded keeps the cached array and goes straight to the
            // comparison. Breaking out of stateRefresh falls through to the rebuild at the
            // application context.
            stateLoaded: {
                stateRefresh: {
                    try {
                        char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 55315);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // Reads the last refresh time from the static long field
                        // RemoteActionCompatParcelizer of the resolved class.
                        long lastCheckTime = ((Class) ClassResolver.resolve(key,
                                11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                101 - Color.green(0))).getField("RemoteActionCompatParcelizer").getLong(null);
                        // -1 marks a cache that has never been filled, so it must be rebuilt.
                        if (lastCheckTime == -1L) {
                            break stateRefresh;
                        }
                        // The cache expires 1864 ms after its refresh: a stored 10000 with
                        // elapsedRealtime 12000 gives 11864 < 12000, so it is rebuilt.
                        if (lastCheckTime + 1864L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break stateRefresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the timestamp surfaces as a
                        // RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    char key = (char) (ExpandableListView.getPackedPositionType(0L) + 55315);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The cache is still fresh, so the state array is read from the static field
                    // AudioAttributesCompatParcelizer.
                    checkState = (Object[]) ((Class) ClassResolver.resolve(key,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 100))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break stateLoaded;
                }
                // Obtains the running Application through ActivityThread.currentApplication by
                // reflection.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without an application context the check is skipped and only the tag block is
                // configured.
                if (context == null) {
                    setup((TagElementConfig) cardElementConfig);
                    return;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    // Rebuilds the state from the context, this presenter's identity hash code and
                    // 4.
                    checkState = (Object[]) Class.forName("o.ModalBottomSheetKt$ModalBottomSheetLayout$1$read$read")
                            .getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown to surface the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the rebuilt array in the shared static field, so later calls inside the
                // expiry window reuse it.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve((char) (55315
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        (android.os.Process.myTid() >> 22) + 11, TextUtils.indexOf("", "", 0, 0) + 101))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkState);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 55315),
                        KeyEvent.normalizeMetaState(0) + 11, TextUtils.getTrimmedLength("") + 101))
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            // The first int of the array at index 1 is the stored value, and the first int of the
            // array at index 0 is the current one.
            int storedValue = ((int[]) checkState[1])[0];
            int currentValue = ((int[]) checkState[0])[0];
            // Only a mismatch takes this path. It collects two values computed from the state
            // array by reflected static methods.
            if (currentValue != storedValue) {
                List list = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkState};
                    char key = (char) View.resolveSizeAndState(0, 0, 0);
                    int length = 31 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    firstDetail = ((Class) ClassResolver.resolve(key, length,
                            945 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkState};
                    char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    secondDetail = ((Class) ClassResolver.resolve(key, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 31,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondDetail);
                new IntegrityViolation(currentValue, storedValue, IntegrityFlags.DEFAULT, list);
                int[] values = new int[currentValue];
                int lastIndex = currentValue - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[currentValue * lastIndex % 2 - 1], 1).show();
            }
            // The cast selects the typed overload; without it this method would call itself. A
            // config of another type raises ClassCastException, which the outer catch rethrows.
            setup((TagElementConfig) cardElementConfig);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, including checked causes unwrapped above, without declaring
            // it. The throw keyword only lets the catch block end.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each step only records state in the view, which reads that state when getView builds the
     * layout. A null config fails here, before any view state is touched.
     */
    public void setup(TagElementConfig tagElementConfig) {
        if (tagElementConfig == null) {
            throw new RuntimeException("TagElement config is NULL!");
        } else {
            setupTitle(tagElementConfig);
            setupSelectable(tagElementConfig);
            setupTagElements(tagElementConfig);
            setupMargin(tagElementConfig);
        }
    }

    public void setupTitle(TagElementConfig tagElementConfig) {
        String title = tagElementConfig.getTitle();
        // Both null and "" disable the title.
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }
    }

    public void setupSelectable(TagElementConfig tagElementConfig) {
        boolean isSelectable = tagElementConfig.isSelectable();
        if (isSelectable) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }
    }

    public void setupTagElements(TagElementConfig tagElementConfig) {
        List<TagElementImpl> tagElements = tagElementConfig.getTagElements();
        // A null or empty list disables the list, so setList is only ever given a non-empty list
        // and the view builds no tag row otherwise.
        if (tagElements != null && !tagElements.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tagElements);
        } else {
            tagElementView.disableList();
        }
    }

    /**
     * Fills in only the sides the config left null, mutating the config's own margin object. For
     * example, left 4 with the rest null becomes 4, 8, 0, 8. With no margin at all, a new one gets
     * every default.
     */
    public void setupMargin(TagElementConfig tagElementConfig) {
        CardElementMargin margin = tagElementConfig.getCardElementMargin();
        if (margin != null) {
            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (margin.getTopMargin() == null) {
                margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (margin.getRightMargin() == null) {
                margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            margin = new CardElementMargin();
            margin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        tagElementView.setMargin(margin);
    }

    /**
     * T is inferred as an unchecked type at the call site, and erasure turns the cast into a
     * no-op, so a checked Throwable escapes undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
