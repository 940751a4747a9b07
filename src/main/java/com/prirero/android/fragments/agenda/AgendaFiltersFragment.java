/*
 * Runs the agenda filter screen. It copies the filter categories from the fragment arguments,
 * builds switch rows for list-mode categories and toggle chips for tag-mode ones, and shows the
 * Clear all label only while some option is selected. Applying writes the edited copies into the
 * previous back-stack entry's saved state under the same argument key and then pops this screen.
 * Clearing resets every option and writes the result at once, without closing the screen.
 * Analytics events for apply, clear and close are sent only when a list id argument is present.
 * Before that setup, onCreate runs a chain of reflective integrity checks whose results are cached
 * with a timestamp; any mismatch ends in a thrown exception, and the static decoders below supply
 * the class, method and field names those checks use.
 */
package com.prirero.android.fragments.agenda;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.flexbox.FlexboxLayout;
import com.infiniti.meetings.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.utils.analytics.events.AgendaFiltersClearEvent;
import com.prirero.android.utils.analytics.events.AgendaFiltersCloseEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavBackStackEntry;
import internal.IntegrityViolation;
import kotlin.Pair;
import o.AppLogger;
import o.BlockCreatorPredicate;
import o.EventTracker;
import o.CipherState;
import o.ClassResolver;
import androidx.core.content.ContextCompat;
import shared.FilterSwitch;
import o.Feature;
import o.FilteringIterator;
import o.FlatMappingIterator;
import o.HelperProvider;
import o.IteratorHolder;
import o.MappingIterator;
import o.ServiceLocator;
import o.ToggleChip;

/**
 * Holds the working copies of the categories and the views built from them. The view holders
 * further down are inner classes, so their listeners can reach the fragment's layout, its contrast
 * helper and showOrHideClearAll.
 */
public class AgendaFiltersFragment extends CoreFragment {

    /**
     * Localization keys passed to ServiceLocator.localizer().translate for the screen title, the
     * Clear all label, the apply button and the tag blocks' expand label.
     */
    private final static String I18N_FILTER_TITLE = "agenda_nav.filters.title";
    private final static String I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all";
    private final static String I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters";
    private final static String I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all";

    /**
     * FILTERS_LIST_ID_ARG names the list in analytics events, and its presence gates every
     * tracking call. FILTERS_CATEGORY_ARG holds the incoming categories and is also the key under
     * which updateAgendaFilters hands the edited list back.
     */
    public static final String FILTERS_LIST_ID_ARG = "FiltersListId";
    public static final String FILTERS_CATEGORY_ARG = "FiltersCategory";

    /**
     * Tables read by decodeReflectionName, decodeMemberName and decodeString respectively. The KEY
     * constants feed some decoder arguments; for example MEMBER_NAME_KEY - 2 = 82 serves as the
     * offset of one field name.
     */
    public static final byte[] REFLECTION_NAME_DATA = {};
    public static final int REFLECTION_NAME_KEY = 59;
    public static final byte[] MEMBER_NAME_DATA = {};
    public static final int MEMBER_NAME_KEY = 84;
    private static byte[] stringData = {};
    public static final int STRING_DATA_KEY = 231;
    /**
     * Round-key material for decryptString. Each call XOR-masks it into a new array, so rotateKeys
     * only ever works on copies and never on this static array.
     */
    private static int[] cipherKey = {};

    /**
     * Deep copies made by getFiltersData. Every selection change edits these objects, and they are
     * what updateAgendaFilters hands back and what the analytics JSON is built from.
     */
    private ArrayList<FilterCategory> filterCategories = new ArrayList<>();
    private LinearLayout layout;
    private TextView clearAll;
    private Button applyFiltersButton;
    /**
     * Last holder built by addListModeFilters or addTagsModeFilters; each new category overwrites
     * it, and removeListeners sets it to null.
     */
    private BaseFilterCategoryViewHolder filterCategoryHolder;
    /**
     * Every holder created, kept so onDestroy can detach the tag holders' global layout listeners.
     */
    private final List<BaseFilterCategoryViewHolder> filterCategoryHolders = new ArrayList<>();
    /**
     * Written by each showOrHideClearAll scan: true once any option of any category is selected.
     */
    private boolean isAnyFilterSelected;
    private final ContrastModeHelper contrastModeHelper = HelperProvider.getContrastModeHelper();

    /**
     * Runs five integrity checks in sequence before the normal setup. A check that finds a
     * mismatch throws, so super.onCreate is not reached. A missing application context skips the
     * second or third check, and in the fifth check it jumps straight to the normal setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the class name and method name of the time source used by every freshness
            // test. Each length comes from a framework call plus a constant, and decryptString
            // keeps that many leading characters of its output.
            int timeSourceClassLength = MotionEvent.axisFromString("") + 23;
            int[] timeSourceClassData = {};
            Object[] timeSourceClassResult = new Object[1];
            decryptString(timeSourceClassLength, timeSourceClassData, timeSourceClassResult);
            String timeSourceClassName = (String) timeSourceClassResult[0];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The sign of the zoom controls timeout, folded to -1, 0 or 1, is subtracted from 16
            // to give the length of the method name.
            int timeSourceMethodLength = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int[] timeSourceMethodData = {};
            Object[] timeSourceMethodResult = new Object[1];
            decryptString(timeSourceMethodLength, timeSourceMethodData, timeSourceMethodResult);
            String timeSourceMethodName = (String) timeSourceMethodResult[0];

            // Integrity checks: each result is cached in a resolved holder class together with the time it was computed.
            Object[] firstState;
            // Labeled blocks steer the flow. Breaking out of firstCheckExpired means the cached
            // state is missing or stale and must be rebuilt. Breaking out of firstCheck skips the
            // rebuild once the cached state has been read.
            firstCheck: {
                firstCheckExpired: {
                    try {
                        // Holder class whose static fields keep the cached state and the time it
                        // was computed. Its fields are found by names from decodeMemberName, which
                        // always returns the same name for the same three arguments because it
                        // reads only static data.
                        Class holder = (Class) ClassResolver.resolve((char) ExpandableListView.getPackedPositionType(0L),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3,
                                71 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte nameSeed = (byte) MEMBER_NAME_DATA[17];
                        long lastCheck = holder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) MEMBER_NAME_DATA[57])).getLong(null);
                        // A stored time of -1 sends control straight to the rebuild.
                        if (lastCheck == -1L) {
                            break firstCheckExpired;
                        }
                        // The cached state is reused for 1944 units of the reflected time source.
                        // For example, a stored time of 10000 stays valid while now is at most
                        // 11944, and at 11945 the state is rebuilt.
                        if (lastCheck + 1944L < ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                            break firstCheckExpired;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the stored time or the clock is replaced by a
                        // RuntimeException that has no message and no cause.
                        throw new RuntimeException();
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The state is still fresh, so it is read from the holder's state field
                    // instead of being recomputed.
                    Class holder = (Class) ClassResolver.resolve((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            ExpandableListView.getPackedPositionType(0L) + 3,
                            (ViewConfiguration.getTapTimeout() >> 16) + 71);
                    byte[] nameData = MEMBER_NAME_DATA;
                    firstState = (Object[]) holder.getField(decodeMemberName((byte) -nameData[55], (byte) (MEMBER_NAME_KEY - 2), (byte) nameData[40])).get(null);
                    break firstCheck;
                }
                Object checker;
                try {
                    // Rebuild path: a checker object is created through the no-argument
                    // constructor of a resolved class.
                    checker = ((Class) ClassResolver.resolve((char) ((KeyEvent.getMaxKeyCode() >> 16) + 18228),
                            (KeyEvent.getMaxKeyCode() >> 16) + 6, 112 - Color.argb(0, 0, 0, 0)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap whatever the invoked code throws, so the cause is
                    // rethrown when present and the wrapper itself only otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] args = {checker};
                    char resolverKey = (char) (android.os.Process.myTid() >> 22);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holder = (Class) ClassResolver.resolve(resolverKey,
                            3 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            TextUtils.getOffsetBefore("", 0) + 71);
                    byte nameSeed = (byte) MEMBER_NAME_DATA[29];
                    // The expected value comes from a static method of a resolved class that takes
                    // the checker instance. The method's parameter type is itself resolved through
                    // ClassResolver.
                    expectedValue = (Integer) holder.getMethod(decodeMemberName(nameSeed, (byte) (nameSeed | 0x37), (byte) -MEMBER_NAME_DATA[35]),
                            (Class) ClassResolver.resolve((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    9 - Color.argb(0, 0, 0, 0), 74 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State layout shared by all five checks: element 0 is a one-slot int array with
                // the actual value, and element 1 holds the expected value. Here the actual value
                // is fixed at 0, so the check passes only when the expected value is 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expectedValue;
                Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        Gravity.getAbsoluteGravity(0, 0) + 3, 71 - TextUtils.getOffsetAfter("", 0));
                byte[] nameData = MEMBER_NAME_DATA;
                // The state is stored before the timestamp, so the timestamp records when this
                // state was produced.
                holder.getField(decodeMemberName((byte) -nameData[55], (byte) (MEMBER_NAME_KEY - 2), (byte) nameData[40])).set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        ExpandableListView.getPackedPositionType(0L) + 3, View.MeasureSpec.getMode(0) + 71);
                byte[] timestampNameData = MEMBER_NAME_DATA;
                byte nameSeed = (byte) timestampNameData[17];
                timestampHolder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) timestampNameData[57])).set(null, timestamp);
            }
            // The two slots are compared whether the state came from the cache or from the
            // rebuild.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntegrityViolation(firstActual, firstExpected, 4096);
                // (firstActual - 1) * firstActual is a product of consecutive ints, so it stays
                // even even after overflow, and the divisor is 0. For firstActual 3 it is 2 * 3 %
                // 2 = 0, so ArithmeticException is thrown before any Toast is made.
                Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
            }

            // Second check: the same caching pattern, but the state is built from the application
            // context and an int derived from this fragment.
            secondCheck: {
                Object[] secondState;
                secondCheckResult: {
                    secondCheckExpired: {
                        try {
                            Class holder = (Class) ClassResolver.resolve((char) TextUtils.getTrimmedLength(""),
                                    18 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 83);
                            byte nameSeed = (byte) MEMBER_NAME_DATA[17];
                            long lastCheck = holder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) MEMBER_NAME_DATA[57])).getLong(null);
                            if (lastCheck == -1L) {
                                break secondCheckExpired;
                            }
                            // This window is 1860 units, against 1944 in the first check, so the
                            // two caches expire on their own schedules.
                            if (lastCheck + 1860L < ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                                break secondCheckExpired;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                17 - TextUtils.lastIndexOf("", '0'), View.getDefaultSize(0, 0) + 83);
                        byte[] nameData = MEMBER_NAME_DATA;
                        secondState = (Object[]) holder.getField(decodeMemberName((byte) -nameData[55], (byte) (MEMBER_NAME_KEY - 2), (byte) nameData[40])).get(null);
                        break secondCheckResult;
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int contextClassLength = 27 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    int[] contextClassData = {};
                    Object[] contextClassResult = new Object[1];
                    decryptString(contextClassLength, contextClassData, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodLength = Color.red(0) + 18;
                    int[] contextMethodData = {};
                    Object[] contextMethodResult = new Object[1];
                    decryptString(contextMethodLength, contextMethodData, contextMethodResult);
                    // The context comes from a static no-argument method of a class named by
                    // decryptString. A non-null result is replaced by its application context.
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the rest of the second check, including its comparison, is
                    // skipped and onCreate moves on to the third check.
                    if (context == null) {
                        break secondCheck;
                    }
                    int selfValue;
                    try {
                        Object[] args = {this};
                        // A static method of a class named by decodeString takes this fragment as
                        // an Object and returns an int. The second to fifth checks all decode this
                        // class and method from the same stringData entries.
                        byte classOffset = (byte) stringData[25];
                        byte classLength = (byte) stringData[7];
                        byte classSeed = (byte) stringData[32];
                        Object[] classResult = new Object[1];
                        decodeString(classOffset, classLength, classSeed, classResult);
                        Class<?> probeClass = Class.forName((String) classResult[0]);
                        byte methodOffset = (byte) stringData[31];
                        byte methodLength = (byte) stringData[7];
                        byte methodSeed = (byte) (stringData[32] - 1);
                        Object[] methodResult = new Object[1];
                        decodeString(methodOffset, methodLength, methodSeed, methodResult);
                        selfValue = ((Integer) probeClass.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = selfValue;
                        args[0] = context;
                        Class holder = (Class) ClassResolver.resolve((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                17 - TextUtils.lastIndexOf("", '0', 0), Color.blue(0) + 83);
                        byte nameSeed = (byte) (MEMBER_NAME_DATA[53] + 1);
                        byte nameOffset = (byte) MEMBER_NAME_DATA[17];
                        // The holder method takes (Context, int) and returns the finished state
                        // array directly, unlike the first check, which assembles the array
                        // itself.
                        secondState = (Object[]) holder.getMethod(decodeMemberName(nameSeed, nameOffset, (byte) nameOffset), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassResolver.resolve((char) KeyEvent.getDeadChar(0, 0),
                            17 - TextUtils.indexOf("", '0', 0, 0), 82 - MotionEvent.axisFromString(""));
                    byte[] nameData = MEMBER_NAME_DATA;
                    holder.getField(decodeMemberName((byte) -nameData[55], (byte) (MEMBER_NAME_KEY - 2), (byte) nameData[40])).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampHolder = (Class) ClassResolver.resolve((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            KeyEvent.getDeadChar(0, 0) + 18, (KeyEvent.getMaxKeyCode() >> 16) + 83);
                    byte[] timestampNameData = MEMBER_NAME_DATA;
                    byte nameSeed = (byte) timestampNameData[17];
                    timestampHolder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) timestampNameData[57])).set(null, timestamp);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntegrityViolation(secondActual, secondExpected, 512);
                    // Unboxing the null Integer throws NullPointerException, so this branch ends
                    // onCreate.
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }

            // Third check, with a 1993-unit window and the same inputs as the second. Its
            // timestamp field shares a name triple with the second check's state method, and its
            // state field with its own state method.
            thirdCheck: {
                Object[] thirdState;
                thirdCheckResult: {
                    thirdCheckExpired: {
                        try {
                            char resolverKey = (char) View.resolveSizeAndState(0, 0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class holder = (Class) ClassResolver.resolve(resolverKey,
                                    18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    84 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte nameSeed = (byte) (MEMBER_NAME_DATA[53] + 1);
                            byte nameOffset = (byte) MEMBER_NAME_DATA[17];
                            long lastCheck = holder.getField(decodeMemberName(nameSeed, nameOffset, (byte) nameOffset)).getLong(null);
                            if (lastCheck == -1L) {
                                break thirdCheckExpired;
                            }
                            if (lastCheck + 1993L < ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                                break thirdCheckExpired;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holder = (Class) ClassResolver.resolve((char) (-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                17 - ImageFormat.getBitsPerPixel(0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 83);
                        byte[] nameData = MEMBER_NAME_DATA;
                        thirdState = (Object[]) holder.getField(decodeMemberName((byte) (nameData[14] - 1), (byte) nameData[9], (byte) 24)).get(null);
                        break thirdCheckResult;
                    }
                    int contextClassLength = TextUtils.indexOf("", "", 0, 0) + 26;
                    int[] contextClassData = {};
                    Object[] contextClassResult = new Object[1];
                    decryptString(contextClassLength, contextClassData, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int contextMethodLength = (android.os.Process.myPid() >> 22) + 18;
                    int[] contextMethodData = {};
                    Object[] contextMethodResult = new Object[1];
                    decryptString(contextMethodLength, contextMethodData, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A missing context skips the third check as well.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int selfValue;
                    try {
                        Object[] args = {this};
                        byte classOffset = (byte) stringData[25];
                        byte classLength = (byte) stringData[7];
                        byte classSeed = (byte) stringData[32];
                        Object[] classResult = new Object[1];
                        decodeString(classOffset, classLength, classSeed, classResult);
                        Class<?> probeClass = Class.forName((String) classResult[0]);
                        byte methodOffset = (byte) stringData[31];
                        byte methodLength = (byte) stringData[7];
                        byte methodSeed = (byte) (stringData[32] - 1);
                        Object[] methodResult = new Object[1];
                        decodeString(methodOffset, methodLength, methodSeed, methodResult);
                        selfValue = ((Integer) probeClass.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte nameLength;
                    try {
                        Object[] args = new Object[2];
                        args[1] = selfValue;
                        args[0] = context;
                        Class holder = (Class) ClassResolver.resolve((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                17 - android.os.Process.getGidForName(""),
                                83 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte nameSeed = (byte) (MEMBER_NAME_DATA[14] - 1);
                        byte nameOffset = (byte) MEMBER_NAME_DATA[9];
                        // Kept in a variable so the same 24 is reused when the state field is
                        // written back below.
                        nameLength = (byte) 24;
                        thirdState = (Object[]) holder.getMethod(decodeMemberName(nameSeed, nameOffset, nameLength), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassResolver.resolve((char) (android.os.Process.getGidForName("") + 1),
                            18 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 83 - View.resolveSize(0, 0));
                    byte[] nameData = MEMBER_NAME_DATA;
                    holder.getField(decodeMemberName((byte) (nameData[14] - 1), (byte) nameData[9], nameLength)).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    char resolverKey = (char) TextUtils.indexOf("", "", 0, 0);
                    int resolverLength = TextUtils.lastIndexOf("", '0', 0) + 19;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class timestampHolder = (Class) ClassResolver.resolve(resolverKey, resolverLength,
                            82 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    byte[] timestampNameData = MEMBER_NAME_DATA;
                    byte nameSeed = (byte) (timestampNameData[53] + 1);
                    byte nameOffset = (byte) timestampNameData[17];
                    timestampHolder.getField(decodeMemberName(nameSeed, nameOffset, (byte) nameOffset)).set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityViolation(thirdActual, thirdExpected, 4);
                    // Unlike the other checks, this one puts the actual value into the exception
                    // message.
                    throw new RuntimeException(String.valueOf(thirdActual));
                }
            }

            // Fourth check, with a 1942-unit window and no context. The state comes from a static
            // method that takes only the int derived from this fragment.
            Object[] fourthState;
            fourthCheck: {
                fourthCheckExpired: {
                    try {
                        float length = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ClassResolver.resolve((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                android.os.Process.getGidForName("") + 19,
                                83 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte nameSeed = (byte) MEMBER_NAME_DATA[29];
                        // This timestamp field uses the same name triple as the first check's
                        // expected-value method, each looked up on its own resolved class.
                        long lastCheck = holder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x37), (byte) -MEMBER_NAME_DATA[35])).getLong(null);
                        if (lastCheck == -1L) {
                            break fourthCheckExpired;
                        }
                        if (lastCheck + 1942L < ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                            break fourthCheckExpired;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                            17 - (byte) KeyEvent.getModifierMetaStateMask(), ImageFormat.getBitsPerPixel(0) + 84);
                    byte nameSeed = (byte) MEMBER_NAME_DATA[17];
                    byte nameOffset = (byte) (nameSeed | 0x1e);
                    fourthState = (Object[]) holder.getField(decodeMemberName(nameSeed, nameOffset, (byte) nameOffset)).get(null);
                    break fourthCheck;
                }
                int selfValue;
                try {
                    Object[] args = {this};
                    byte classOffset = (byte) stringData[25];
                    byte classLength = (byte) stringData[7];
                    byte classSeed = (byte) stringData[32];
                    Object[] classResult = new Object[1];
                    decodeString(classOffset, classLength, classSeed, classResult);
                    Class<?> probeClass = Class.forName((String) classResult[0]);
                    byte methodOffset = (byte) stringData[31];
                    byte methodLength = (byte) stringData[7];
                    byte methodSeed = (byte) (stringData[32] - 1);
                    Object[] methodResult = new Object[1];
                    decodeString(methodOffset, methodLength, methodSeed, methodResult);
                    selfValue = ((Integer) probeClass.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {selfValue};
                    char resolverKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    fourthState = (Object[]) ((Class) ClassResolver.resolve(resolverKey,
                            19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            83 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod(decodeMemberName((byte) -MEMBER_NAME_DATA[55], (byte) (MEMBER_NAME_KEY - 2), (byte) MEMBER_NAME_DATA[40]), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char resolverKey = (char) View.resolveSize(0, 0);
                int resolverLength = View.MeasureSpec.getSize(0) + 18;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class holder = (Class) ClassResolver.resolve(resolverKey, resolverLength,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 83);
                byte nameSeed = (byte) MEMBER_NAME_DATA[17];
                byte nameOffset = (byte) (nameSeed | 0x1e);
                holder.getField(decodeMemberName(nameSeed, nameOffset, (byte) nameOffset)).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getEdgeSlop() >> 16),
                        TextUtils.indexOf("", "") + 18, MotionEvent.axisFromString("") + 84);
                byte[] timestampNameData = MEMBER_NAME_DATA;
                byte timestampSeed = (byte) timestampNameData[29];
                timestampHolder.getField(decodeMemberName(timestampSeed, (byte) (timestampSeed | 0x37), (byte) -timestampNameData[35])).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // On mismatch, element 2 of the state is read as a String, and then unboxing null
                // throws NullPointerException.
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }

            // Fifth check, with a 1976-unit window. Its timestamp field uses the third check's
            // state-field name triple, and its state field uses the first check's timestamp-field
            // triple.
            Object[] fifthState;
            fifthCheck: {
                byte nameLength;
                fifthCheckExpired: {
                    try {
                        Class holder = (Class) ClassResolver.resolve((char) (55314 - ImageFormat.getBitsPerPixel(0)),
                                11 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                ImageFormat.getBitsPerPixel(0) + 102);
                        byte nameSeed = (byte) (MEMBER_NAME_DATA[14] - 1);
                        byte nameOffset = (byte) MEMBER_NAME_DATA[9];
                        nameLength = (byte) 24;
                        long lastCheck = holder.getField(decodeMemberName(nameSeed, nameOffset, nameLength)).getLong(null);
                        if (lastCheck == -1L) {
                            break fifthCheckExpired;
                        }
                        if (lastCheck + 1976L < ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue()) {
                            break fifthCheckExpired;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    char resolverKey = (char) (55315 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) ClassResolver.resolve(resolverKey,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 11,
                            100 - ExpandableListView.getPackedPositionChild(0L));
                    byte[] nameData = MEMBER_NAME_DATA;
                    byte nameSeed = (byte) nameData[17];
                    fifthState = (Object[]) holder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) nameData[57])).get(null);
                    break fifthCheck;
                }
                int contextClassLength = 25 - android.os.Process.getGidForName("");
                int[] contextClassData = {};
                Object[] contextClassResult = new Object[1];
                decryptString(contextClassLength, contextClassData, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                int contextMethodLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                int[] contextMethodData = {};
                Object[] contextMethodResult = new Object[1];
                decryptString(contextMethodLength, contextMethodData, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Unlike the second and third checks, a missing context here returns early,
                    // but only after the normal setup, so the fragment is still created with its
                    // toolbar flag set.
                    super.onCreate(savedInstanceState);
                    hasToolbar = true;
                    return;
                }
                int selfValue;
                try {
                    Object[] args = {this};
                    byte classOffset = (byte) stringData[25];
                    byte classLength = (byte) stringData[7];
                    byte classSeed = (byte) stringData[32];
                    Object[] classResult = new Object[1];
                    decodeString(classOffset, classLength, classSeed, classResult);
                    Class<?> probeClass = Class.forName((String) classResult[0]);
                    byte methodOffset = (byte) stringData[31];
                    byte methodLength = (byte) stringData[7];
                    byte methodSeed = (byte) (stringData[32] - 1);
                    Object[] methodResult = new Object[1];
                    decodeString(methodOffset, methodLength, methodSeed, methodResult);
                    selfValue = ((Integer) probeClass.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments are (context, derived value, 4), matching the parameter types
                    // (decoded class, int, int). The checker class and the method name come from
                    // decodeReflectionName.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = selfValue;
                    args[0] = context;
                    byte classSeed = (byte) (REFLECTION_NAME_DATA[22] - 1);
                    Class<?> checkerClass = Class.forName(decodeReflectionName(classSeed, (byte) classSeed, (byte) REFLECTION_NAME_DATA[22]));
                    byte methodSeed = (byte) REFLECTION_NAME_DATA[22];
                    String methodName = decodeReflectionName(methodSeed, methodSeed, (byte) (methodSeed - 1));
                    Class[] parameterTypes = new Class[3];
                    // STRING_DATA_KEY & 0x3d is 231 & 61 = 37, used as the decodeString offset for
                    // the first parameter type's name.
                    byte typeOffset = (byte) (STRING_DATA_KEY & 0x3d);
                    byte typeLength = (byte) stringData[25];
                    Object[] typeResult = new Object[1];
                    decodeString(typeOffset, typeLength, (byte) typeLength, typeResult);
                    parameterTypes[0] = Class.forName((String) typeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) checkerClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 55315),
                        View.MeasureSpec.getMode(0) + 11, KeyEvent.getDeadChar(0, 0) + 101);
                byte[] nameData = MEMBER_NAME_DATA;
                byte nameSeed = (byte) nameData[17];
                holder.getField(decodeMemberName(nameSeed, (byte) (nameSeed | 0x56), (byte) nameData[57])).set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                char resolverKey = (char) (55315 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class timestampHolder = (Class) ClassResolver.resolve(resolverKey,
                        12 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 102);
                byte[] timestampNameData = MEMBER_NAME_DATA;
                timestampHolder.getField(decodeMemberName((byte) (timestampNameData[14] - 1), (byte) timestampNameData[9], nameLength)).set(null, timestamp);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            if (fifthActual != fifthExpected) {
                // On mismatch, two report objects are built from the state through static methods
                // named by plain string literals and gathered into a local list. The even-divisor
                // expression below then throws ArithmeticException, as in the first check.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] args = {fifthState};
                    firstReport = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            31 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (byte) KeyEvent.getModifierMetaStateMask() + 945))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] args = {fifthState};
                    char resolverKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int resolverLength = TextUtils.lastIndexOf("", '0') + 32;
                    float minVolume = AudioTrack.getMinVolume();
                    secondReport = ((Class) ClassResolver.resolve(resolverKey, resolverLength, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
            }
            // Normal setup, reached only when every check matched or was skipped for lack of a
            // context.
            super.onCreate(savedInstanceState);
            hasToolbar = true;
        } catch (Throwable throwable) {
            // rethrow lets checked Throwables raised by the reflective calls leave onCreate
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The order of calls matters: layout must be set before initFilters adds category views to it,
     * initViews must run before initListeners and showOrHideClearAll use clearAll, and initFilters
     * must load the categories before showOrHideClearAll scans them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.ensureReady();
        ViewGroup view = (ViewGroup) inflateFragmentView(inflater, container, R.layout.agenda_filter_screen);
        layout = view.findViewById(R.id.filtersList);
        initViews(view);
        initListeners();
        initFilters();
        showOrHideClearAll();
        AppLogger.ensureReady();
        return view;
    }

    /**
     * Title and contrast styling run here because styleUIForContrastMode reads getView(), which is
     * set only after onCreateView has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(ServiceLocator.localizer().translate(I18N_FILTER_TITLE));
        styleUIForContrastMode();
    }

    private void initViews(View view) {
        clearAll = view.findViewById(R.id.agenda_filters_clear_all);
        clearAll.setText(ServiceLocator.localizer().translate(I18N_FILTER_CLEAR_ALL));
        applyFiltersButton = view.findViewById(R.id.agenda_filters_apply);
        applyFiltersButton.setText(ServiceLocator.localizer().translate(I18N_FILTER_APPLY));
        // The apply button is tinted with the theme accent colour for all of its states.
        applyFiltersButton.setBackgroundTintList(ColorStateList.valueOf(Themer.getAccentColor()));
    }

    /**
     * Clear all resets the model and the views, sends the emptied selection to the previous screen
     * at once and hides itself without closing this screen. Apply sends the current selection and
     * then pops this screen.
     */
    private void initListeners() {
        clearAll.setOnClickListener(v -> {
            clearAll();
            updateAgendaFilters();
            hideClearAllButton();
            trackClearFilters();
        });

        applyFiltersButton.setOnClickListener(v -> {
            // updateAgendaFilters must run before closeFragment, because once this screen is
            // popped the agenda entry is no longer the previous back-stack entry.
            updateAgendaFilters();
            closeFragment();
            trackApplyFilters();
        });
    }

    /**
     * Sends a close event marked as applied, carrying the selected options as JSON. Nothing is
     * sent without a list id argument, when the tracker rejects the event, or when Do Not Track is
     * on.
     */
    private void trackApplyFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            ObjectMapper mapper = new ObjectMapper();

            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();
            try {
                IteratorHolder categories = IteratorHolder.of(filterCategories);
                // Categories with null options contribute an empty list, so the flattening step
                // never receives null.
                Function toOptions = (Function<FilterCategory, IteratorHolder>) filterCategory -> IteratorHolder.of(filterCategory.getOptions() == null
                        ? new ArrayList<FilterCategory.FilterOption>() : filterCategory.getOptions());
                IteratorHolder options = new IteratorHolder<>(categories.params,
                        new FlatMappingIterator<>(categories.iterator, toOptions));
                BlockCreatorPredicate isSelected = (BlockCreatorPredicate<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
                IteratorHolder selectedOptions = new IteratorHolder<>(options.params,
                        new FilteringIterator<>(options.iterator, isSelected));
                Function toPair = (Function<FilterCategory.FilterOption, Pair>) filterOption -> new Pair<>(filterOption.getLabel(),
                        filterOption.getValue());
                IteratorHolder selectedPairs = new IteratorHolder<>(selectedOptions.params,
                        new MappingIterator<>(selectedOptions.iterator, toPair));
                // The collector is driven by hand: the supplier makes the container, the
                // accumulator adds each pair, and the finisher is applied when present. With
                // category A {x selected, y} and category B {z selected}, the list holds (x label,
                // x value) and then (z label, z value), written by Jackson with the default pretty
                // printer.
                Collector collector = Collectors.toList();
                Object container = collector.supplier().get();
                while (selectedPairs.iterator.hasNext()) {
                    Object pair = selectedPairs.iterator.next();
                    collector.accumulator().accept(container, pair);
                }
                String filtersSelected = writer.writeValueAsString((List) (collector.finisher() != null
                        ? collector.finisher().apply(container) : Function.identity().apply(container)));
                EventTracker tracker = EventTracker.getInstance();
                AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(
                        getArguments().getString(FILTERS_LIST_ID_ARG, ""),
                        true,
                        filtersSelected);
                if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
                    tracker.track(event);
                }
            } catch (JsonProcessingException e) {
                // A serialization failure is logged and no event is sent.
                AppLogger.error(e);
            }
        }
    }

    /**
     * Any stop counts as leaving the screen except one caused by a configuration change such as
     * rotation. Popping after apply also stops this fragment, so an apply is followed by this
     * close event too.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            trackCloseFilters();
        }
    }

    /**
     * The close event here carries false and no filter JSON, under the same list id and tracking
     * rules as trackApplyFilters.
     */
    private void trackCloseFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            EventTracker tracker = EventTracker.getInstance();
            AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(
                    getArguments().getString(FILTERS_LIST_ID_ARG, ""),
                    false,
                    null);
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
                tracker.track(event);
            }
        }
    }

    /**
     * Resets the model first and then the views. Each child of layout is searched for an
     * R.id.options container, and children where none is found are skipped.
     */
    private void clearAll() {
        if (filterCategories == null || filterCategories.isEmpty()) {
            return;
        }
        for (FilterCategory filterCategory : filterCategories) {
            // Categories with null or empty options have nothing to reset and are passed over.
            if (filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()) {
                continue;
            }
            for (FilterCategory.FilterOption option : filterCategory.getOptions()) {
                option.setSelected(false);
            }
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View categoryLayout = layout.getChildAt(i);
            ViewGroup optionsLayout = categoryLayout.findViewById(R.id.options);
            if (optionsLayout != null) {
                for (int j = 0; j < optionsLayout.getChildCount(); j++) {
                    View option = optionsLayout.getChildAt(j);
                    // Views that implement Checkable are unchecked; any other option view only
                    // loses its selected state.
                    if (option instanceof Checkable) {
                        ((Checkable) option).setChecked(false);
                    } else {
                        option.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * removeAllViews drops what an earlier call added. List-mode categories come first, then one
     * divider, then each tag-mode category followed by its own divider. With two list and two tag
     * categories the order is list, list, line, tags, line, tags, line.
     */
    private void initFilters() {
        getFiltersData();

        layout.removeAllViews();

        addListModeFilters();
        addHorizontalLine();
        addTagsModeFilters();
    }

    private void getFiltersData() {
        // Returns without change when the arguments or the category list are missing, leaving
        // filterCategories as it was.
        if (getArguments() == null || getArguments().getSerializable(FILTERS_CATEGORY_ARG) == null) {
            return;
        }
        ArrayList<FilterCategory> filterCategories = (ArrayList<FilterCategory>) getArguments().getSerializable(FILTERS_CATEGORY_ARG);
        if (filterCategories != null) {
            for (FilterCategory filterCategory : filterCategories) {
                // We work with copy of the filters Category , in case user decide to cancel.
                this.filterCategories.add(filterCategory.copy());
            }
        }
    }

    /**
     * Builds switch rows for list-mode categories in their original order; the filtered sequence
     * is copied with toList before any view is made.
     */
    private void addListModeFilters() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        IteratorHolder categories = IteratorHolder.of(filterCategories);
        BlockCreatorPredicate isListMode = (BlockCreatorPredicate<FilterCategory>) filterCategory -> filterCategory.getMode()
                == FilterCategory.FilterCategoryMode.List;
        Iterator iterator = new IteratorHolder<>(categories.params,
                new FilteringIterator<>(categories.iterator, isListMode)).toList().iterator();
        while (iterator.hasNext()) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            // Categories without options get no view at all.
            if (filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()) {
                continue;
            }
            View categoryView = inflater.inflate(R.layout.agenda_filter_category_list, layout, false);
            filterCategoryHolder = new ListFilterCategoryViewHolder(categoryView);
            // The header is hidden, so list-mode categories show no title.
            filterCategoryHolder.headerLayout.setVisibility(View.GONE);
            filterCategoryHolder.addOptions(filterCategory.getOptions());
            // Contrast mode means any appearance other than Default; the title then takes the
            // helper's Foreground1 colour, with Color.WHITE passed alongside.
            boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            if (isContrastModeActive) {
                filterCategoryHolder.title.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE));
            }
            layout.addView(filterCategoryHolder.itemView);
            // Registered so removeListeners can reach it on destroy.
            filterCategoryHolders.add(filterCategoryHolder);
        }
    }

    /**
     * Builds a chip block for each tag-mode category that has options, in their original order,
     * each with a visible header showing the category label.
     */
    private void addTagsModeFilters() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        IteratorHolder categories = IteratorHolder.of(filterCategories);
        BlockCreatorPredicate isTagsMode = (BlockCreatorPredicate<FilterCategory>) filterCategory -> filterCategory.getMode()
                == FilterCategory.FilterCategoryMode.Tags;
        Iterator iterator = new IteratorHolder<>(categories.params,
                new FilteringIterator<>(categories.iterator, isTagsMode)).toList().iterator();

        while (iterator.hasNext()) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            if (filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()) {
                continue;
            }
            View categoryView = inflater.inflate(R.layout.agenda_filter_category_tags, layout, false);
            filterCategoryHolder = new TagsFilterCategoryViewHolder(categoryView);
            filterCategoryHolder.headerLayout.setVisibility(View.VISIBLE);
            filterCategoryHolder.title.setText(filterCategory.getLabel());
            filterCategoryHolder.addOptions(filterCategory.getOptions());
            boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            if (isContrastModeActive) {
                filterCategoryHolder.title.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE));
            }
            layout.addView(filterCategoryHolder.itemView);
            filterCategoryHolders.add(filterCategoryHolder);
            // A divider follows every tag category, including the last one.
            addHorizontalLine();
        }

    }

    private void addHorizontalLine() {
        // layout is passed as the parent only to obtain matching layout params. attachToRoot is
        // false, so the explicit addView is what attaches the line.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.agenda_filters_horizontal_list, layout, false);
        layout.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching happens after super.onDestroy; removeListeners empties the holder list, so a
        // second call finds nothing to detach.
        removeListeners();
    }

    private void removeListeners() {
        for (BaseFilterCategoryViewHolder holder : filterCategoryHolders) {
            holder.removeListeners();
        }
        filterCategoryHolders.clear();
        filterCategoryHolder = null;
    }

    /**
     * Does nothing in the Default appearance; otherwise the scroll view gets the Background3
     * contrast background.
     */
    private void styleUIForContrastMode() {
        boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        if (!isContrastModeActive) {
            return;
        }

        Themer.applyBackground(getView().findViewById(R.id.agendaFiltersSV),
                NullNode.getInstance(),
                ContrastModeColor.Background3
        );
    }

    /**
     * Hands the edited copies back through the previous entry's SavedStateHandle under
     * FILTERS_CATEGORY_ARG, the key this screen read them from. With no previous entry, nothing is
     * written.
     */
    private void updateAgendaFilters() {
        NavBackStackEntry agendaScreenBackStackEntry
                = NavHostFragment.findNavController(this).getPreviousBackStackEntry();

        if (agendaScreenBackStackEntry != null) {
            agendaScreenBackStackEntry.getSavedStateHandle()
                    .set(FILTERS_CATEGORY_ARG, filterCategories);
        }
    }

    /**
     * Sends a clear event for the list id, under the same argument, validity and Do Not Track
     * rules as the close events.
     */
    private void trackClearFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            EventTracker tracker = EventTracker.getInstance();
            AgendaFiltersClearEvent event = new AgendaFiltersClearEvent(
                    getArguments().getString(FILTERS_LIST_ID_ARG, ""));
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
                tracker.track(event);
            }
        }
    }

    /**
     * Walks the flattened options lazily and stops at the first selected one. With options
     * [unselected, selected, unselected] the loop reads two and ends with true; an empty or
     * all-unselected sequence ends with false.
     */
    private void showOrHideClearAll() {
        IteratorHolder categories = IteratorHolder.of(filterCategories);
        Function toOptions = (Function<FilterCategory, IteratorHolder>) filterCategory -> IteratorHolder.of(filterCategory.getOptions() == null
                ? new ArrayList<FilterCategory.FilterOption>() : filterCategory.getOptions());
        IteratorHolder options = new IteratorHolder<>(categories.params,
                new FlatMappingIterator<>(categories.iterator, toOptions));
        BlockCreatorPredicate isSelected = (BlockCreatorPredicate<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
        boolean anySelected;
        do {
            if (!options.iterator.hasNext()) {
                anySelected = false;
                break;
            }
            anySelected = isSelected.test(options.iterator.next());
        } while (!anySelected);
        // The scan result decides visibility right away, so every toggle and every rebuild leaves
        // the label matching the model.
        isAnyFilterSelected = anySelected;
        if (isAnyFilterSelected) {
            showClearAllButton();
        } else {
            hideClearAllButton();
        }
    }

    private void showClearAllButton() {
        clearAll.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when it
     * toggles.
     */
    private void hideClearAllButton() {
        clearAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Pops this screen from the navigation back stack; edits reach the previous screen only if
     * updateAgendaFilters ran first.
     */
    private void closeFragment() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Decrypts data two ints at a time with a 16-round Feistel network using 18 round keys, writes
     * four chars per pair and returns the first length chars through result[0]. data must have an
     * even length, and length may not exceed twice data.length; six ints give twelve chars, and a
     * length of 11 drops the last one.
     */
    private static void decryptString(int length, int[] data, Object[] result) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] key = cipherKey;
        if (key != null) {
            int keyLength = key.length;
            int[] unmaskedKey = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                // The long mask is cut to its low 32 bits by the int cast, so each key word is
                // XORed with 0x0c438c36.
                unmaskedKey[i] = (int) (key[i] ^ 0x850cac910c438c36L);
            }
            key = unmaskedKey;
        }
        // The rounds work on a clone, so the masked key array itself is never changed by
        // rotateKeys.
        int[] roundKeys = (int[]) key.clone();
        state.index = 0;
        while (state.index < data.length) {
            // Splitting each int into two chars and rejoining them gives back the original int,
            // because the low half is added to the high half shifted by 16 with no carry.
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // rotateKeys runs on the working keys twice per block: once before the rounds and once
            // after the output words are taken.
            CipherState.rotateKeys(roundKeys);
            // Each round XORs the left word with a round key, mixes roundFunction of it into the
            // right word and swaps the halves.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = CipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // The extra swap undoes the last round's swap, and keys 16 and 17 are then XORed into
            // the right and left halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int decryptedLeft = state.left;
            int decryptedRight = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.rotateKeys(roundKeys);
            // Output positions are twice the input index, so the ints at index 2 and 3 fill chars
            // 4 to 7.
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // The result goes out through the one-slot array, which every caller reads and casts to
        // String.
        result[0] = new String(chars, 0, length);
    }

    /**
     * Builds a string of length + 4 bytes from MEMBER_NAME_DATA. The first byte is seed + 65, and
     * each later byte adds source[index] - 1 to the one before, with index starting at offset + 4.
     * For seed 10, offset 0 and length 1 it makes five bytes starting at 75, reading deltas from
     * source[4] to source[7]; a delta of 3 turns 75 into 77.
     */
    private static String decodeMemberName(short seed, byte offset, int length) {
        int index = offset + 4;
        int size = length + 4;
        byte[] source = MEMBER_NAME_DATA;
        int value = seed + 65;
        byte[] bytes = new byte[size];
        int position;
        if (source == null) {
            int previous = index;
            index++;
            value = previous + size - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The cast keeps the low 8 bits of the running value, which itself keeps growing as an
            // int.
            bytes[position] = (byte) value;
            if (++position == size) {
                // new String(bytes, 0) maps each byte to a char with a zero high byte, so negative
                // bytes become chars 128 to 255.
                return new String(bytes, 0);
            }
            byte delta = source[index];
            index++;
            value = value + delta - 1;
        }
    }

    /**
     * value starts at 99 - seed * 26, index at 69 - offsetKey * 66, and the size is 67 - lengthKey
     * * 47. Each later byte adds delta - 6. With seed 1, lengthKey 1 and offsetKey 1 the first
     * byte is 73, there are 20 bytes in all, and deltas are read from source[4] onward.
     */
    private static String decodeReflectionName(int seed, short lengthKey, int offsetKey) {
        byte[] source = REFLECTION_NAME_DATA;
        int value = 99 - seed * 26;
        int index = 69 - offsetKey * 66;
        int size = 67 - lengthKey * 47;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            value = last + index - 6;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // index is advanced before the byte is written, so the first delta read is one past
            // the starting index.
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(bytes, 0);
            }
            byte delta = source[index];
            position = next;
            value = value + delta - 6;
        }
    }

    /**
     * The first byte is seed + 97, and each later byte adds source[index] - 4 to the previous one,
     * with index starting at 41 - offset; the size is 23 - length * 7. For offset 5, length 2 and
     * seed 3 it makes 9 bytes, the first being 100, with deltas from source[36] to source[43].
     * length 3 gives 2 bytes, while length 4 gives -5, and the allocation throws
     * NegativeArraySizeException.
     */
    private static void decodeString(int offset, byte length, short seed, Object[] result) {
        byte[] source = stringData;
        int value = seed + 97;
        int index = 41 - offset;
        int size = 23 - length * 7;
        byte[] bytes = new byte[size];
        int accumulator = size - 1;
        decoding: {
            int delta;
            int position;
            int last;
            if (source == null) {
                delta = value;
                position = 0;
                last = accumulator;
            } else {
                int current = 0;
                bytes[current] = (byte) value;
                position = current + 1;
                // A one-byte result stops right after the first byte.
                if (current == accumulator) {
                    break decoding;
                }
                delta = source[index];
                last = accumulator;
                accumulator = value;
            }
            while (true) {
                index++;
                int current = position;
                // accumulator carries the previous byte's full int value, so only the stored copy
                // is truncated by the byte cast.
                accumulator = accumulator + delta - 4;
                bytes[current] = (byte) accumulator;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = source[index];
            }
        }
        result[0] = new String(bytes, 0);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves here as is. The
     * RuntimeException return type only lets callers write throw rethrow(...), since the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the views of one category block, found by fixed ids inside the inflated category
     * layout. VG is the type of the options container: LinearLayout for switch rows and
     * FlexboxLayout for tags.
     */
    abstract static class BaseFilterCategoryViewHolder<VG extends ViewGroup> {
        View itemView;
        TextView title;
        VG optionsLayout;
        RelativeLayout headerLayout;

        BaseFilterCategoryViewHolder(View view) {
            itemView = view;
            title = itemView.findViewById(com.datadog.android.R.id.title);
            optionsLayout = itemView.findViewById(R.id.options);
            headerLayout = itemView.findViewById(R.id.headerLayout);
        }

        /**
         * Adds one view per option to optionsLayout and ties it to that option's selected flag.
         */
        public abstract void addOptions(List<FilterCategory.FilterOption> options);

        /**
         * Called for every holder from the fragment's onDestroy path.
         */
        public abstract void removeListeners();
    }

    /**
     * Switch-row block. Its thumb and track colour lists are built once per category and shared by
     * all of its rows.
     */
    class ListFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<LinearLayout> {
        private ColorStateList switchTrackColors;
        private ColorStateList switchThumbColors;

        ListFilterCategoryViewHolder(View view) {
            super(view);
            final int thumbChecked = Themer.getAccentColor();
            final int thumbUnchecked = Color.WHITE;

            // An alpha of 138 out of 255 gives the accent colour at about 54% opacity for a
            // checked track; 0xFF9B9B9B is an opaque grey for an unchecked one.
            final int trackChecked = ColorUtils.setAlphaComponent(Themer.getAccentColor(), 138);
            final int trackUnchecked = 0xFF9B9B9B;
            // The unchecked spec comes first. A ColorStateList returns the colour of the first
            // spec that matches the view's state, and -state_checked matches any unchecked state.
            switchThumbColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{thumbUnchecked, thumbChecked});
            switchTrackColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{trackUnchecked, trackChecked});

        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (FilterCategory.FilterOption option : options) {
                // Inflated against the fragment's layout only for layout params, then added to
                // this category's options container.
                FilterSwitch optionView = (FilterSwitch) inflater.inflate(R.layout.agenda_filter_list_option, layout, false);
                optionView.setThumbTintList(switchThumbColors);
                optionView.setTrackTintList(switchTrackColors);
                optionView.setText(option.getLabel());
                boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
                if (isContrastModeActive) {
                    optionView.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE));
                }
                optionView.setContentDescription(option.getLabel());
                // The starting state is set before the listener is attached, so showing a stored
                // selection does not run the listener.
                optionView.setChecked(option.isSelected());
                // Each toggle writes straight into the copied option and re-evaluates the Clear
                // all visibility.
                optionView.setOnCheckedChangeListener((button, isChecked) -> {
                    button.setChecked(isChecked);
                    option.setSelected(isChecked);
                    showOrHideClearAll();
                });
                optionsLayout.addView(optionView);
            }
        }

        @Override
        public void removeListeners() {
            // Nothing to remove
        }
    }

    /**
     * Shows options as toggle chips in a flexbox. When the chips need more height than the
     * threshold, it collapses the block to that height and shows a show-all label.
     */
    class TagsFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<FlexboxLayout> {

        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
        /**
         * Set once show all is pressed; from then on, layout passes no longer collapse the block.
         */
        private boolean shouldExpand;
        /**
         * Full height captured just before collapsing; the expand animation targets it.
         */
        private int heightExpandedInPixel;
        private final int VIEW_HEIGHT_THRESHOLD_DP = 75;
        /**
         * 75 dp converted with the system display density; at density 2.0 that is 150 px.
         */
        private int heightThresholdInPixel = (int) (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);
        private TextView showMoreLabel;

        TagsFilterCategoryViewHolder(View view) {
            super(view);

            initViews(view);
            initListeners();
        }

        private void initViews(View view) {
            showMoreLabel = view.findViewById(R.id.showMoreTextView);
            showMoreLabel.setText(ServiceLocator.localizer().translate(I18N_FILTER_SHOW_ALL));
            showMoreLabel.setTextColor(Themer.getAccentColor());
        }

        private void initListeners() {
            // Kept in a field so removeListeners can detach the same listener instance.
            onGlobalLayoutListener = this::collapseTagViewEventually;
            optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            showMoreLabel.setOnClickListener((view) -> {
                // shouldExpand is set before the animation starts, so the layout passes it
                // triggers do not collapse the block again.
                shouldExpand = true;
                Feature.animateHeight(optionsLayout, heightExpandedInPixel);
                hideExpandLabel();
            });
        }

        private void showExpandLabel() {
            showMoreLabel.setVisibility(View.VISIBLE);
        }

        private void hideExpandLabel() {
            showMoreLabel.setVisibility(View.GONE);
        }

        @Override
        public void removeListeners() {
            // The field is cleared after detaching, so a second call does nothing.
            if (onGlobalLayoutListener != null) {
                optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }

        /**
         * Runs on every global layout pass. With a 150 px threshold, a 400 px chip block is
         * remembered as 400, the label appears and the block is set to 150 px; later passes see
         * 150, which is not above the threshold, and leave it alone.
         */
        private void collapseTagViewEventually() {
            if (optionsLayout.getHeight() > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.getHeight();
                showExpandLabel();
                updateTagViewContainerHeight(heightThresholdInPixel);
            }
        }

        private void updateTagViewContainerHeight(int newHeight) {
            // Replacing the layout params fixes the height. The margins of 16, 4, 16 and 0 dp are
            // rebuilt each time, giving 48, 12, 48 and 0 px at density 3.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
            layoutParams.setMargins(
                    (int) (Resources.getSystem().getDisplayMetrics().density * 16),
                    (int) (Resources.getSystem().getDisplayMetrics().density * 4),
                    (int) (Resources.getSystem().getDisplayMetrics().density * 16),
                    (int) (Resources.getSystem().getDisplayMetrics().density * 0));
            optionsLayout.setLayoutParams(layoutParams);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            // 6 dp converted with the context's display metrics; each chip gets it as right and
            // bottom margin to space its rows and columns.
            int magin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6,
                    getContext().getResources().getDisplayMetrics()
            );
            // Unselected chip text uses color_black_24, or the helper's Foreground1 colour in
            // contrast mode. The base colour is also passed with each option's font colour.
            int baseTextColor = ContextCompat.getColor(getContext(), R.color.color_black_24);
            int defaultTextColor = baseTextColor;

            boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
            if (isContrastModeActive) {
                defaultTextColor = contrastModeHelper.colorFor(ContrastModeColor.Foreground1, baseTextColor);
            }
            for (FilterCategory.FilterOption option : options) {
                FlexboxLayout.LayoutParams flexBoxLayoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flexBoxLayoutParams.setMargins(0, 0, magin, magin);

                final ThemeHelper themeHelper = ThemeHelper.getOrCreate();
                ToggleChip tag = new ToggleChip(getContext());
                tag.setLayoutParams(flexBoxLayoutParams);
                tag.setText(option.getLabel());
                tag.setDefaultTextColor(defaultTextColor);
                // Option colours are parsed by ThemeHelper, with the base text colour and the
                // accent colour passed alongside the option's font and background values.
                tag.setSelectedTextColor(themeHelper.parseColor(option.getFontColor(), baseTextColor));
                tag.setColor(themeHelper.parseColor(option.getBackgroundColor(), Themer.getAccentColor()));
                // The chip starts in the option's current state.
                tag.animateChecked(option.isSelected(), null);
                tag.setOnClickListener(view -> {
                    // The model flips first and the chip then animates to the model's value, so
                    // view and model stay in step after each tap.
                    option.setSelected(!option.isSelected());
                    tag.animateChecked(option.isSelected(), null);
                    showOrHideClearAll();
                });
                optionsLayout.addView(tag);
            }
        }
    }

}
