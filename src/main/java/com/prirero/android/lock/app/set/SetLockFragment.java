/*
 * A full-screen, non-cancelable dialog that lets the user set a PIN or password, entered twice.
 * Before any normal setup, onCreate runs five reflective checks. Each check takes a state array
 * from a static cache or rebuilds it, then compares an actual value with an expected one. After
 * that, onCreate creates a LockSetupPresenter. That presenter drives the view through the
 * LockContract.LockView callbacks: titles, hints, errors, keyboard type and dismissal. Typing
 * spins the knob. The editor action on the confirm field sends both fields to the presenter. The
 * static helpers at the end rebuild class, method and field names from the byte and char tables.
 */
package com.prirero.android.lock.app.set;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.renderscript.RenderScript;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import o.ClassResolver;
import o.LockRepository;
import common.BlurHelper;
import o.IndexHolder;
import common.LockUtils;
import common.PasswordInputView;
import app.PrireRoApplication;
import internal.IntegrityViolation;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import common.RoundedDrawableFactory;
import common.ShowLockContract;
import app.LockContract;
import o.LockSetupContract;
import o.LockSetupPresenter;

/**
 * Works as the passive view of a presenter. User input goes out through actionListener, and the
 * presenter calls back into the LockView methods below. The dismiss path chains three animations
 * before the activity is told the lock was set.
 */
public class SetLockFragment extends DialogFragment
        implements LockContract.LockView {

    /**
     * This is the exclusive bound passed to Random.nextInt. MIN_RAND is then subtracted from the
     * draw, so the step count in spinCircle runs from -1 to 8.
     */
    private static final int MAX_RAND = 10;
    private static final int MIN_RAND = 1;
    private static final float BLUR_DOWNSCALE_FACTOR = 0.3F;
    /**
     * Each step turns the knob by this many degrees. One spin therefore moves the knob between -36
     * and 288 degrees before a random sign is applied. For example, 8 steps give 288 degrees.
     */
    private static final int STEP_DEGREES = 36;
    private static final int BLUR_RADIUS = 25;
    /**
     * BACKGROUND_COLOR and TOOL_BAR are keys into the current theme's default node. onCreateView
     * follows tool_bar, then background_color, to read the fallback background color.
     */
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String TOOL_BAR = "tool_bar";

    /**
     * This is the source table for decodeMethodName. The fifth check also reads its element 12 to
     * build that method's keys.
     */
    public static final byte[] lookupBytes = {};
    public static final int lookupKey;
    /**
     * This table is used two ways. decodeFieldName walks it to produce names, and the onCreate
     * checks read single entries from it as the keys passed to decodeFieldName.
     */
    public static final byte[] fieldNameBytes;
    public static final int fieldNameKey;
    /**
     * decodeClassName walks this table. Individual entries also serve as its keys in the checks.
     */
    private static byte[] classNameBytes;
    public static final int classNameKey;
    /**
     * decodeString unmasks a fresh copy of this table on every call. The field itself is only ever
     * read.
     */
    private static char[] encodedChars;

    static {
        // All keys and tables get their values once, at class load, so every decoder call sees the
        // same inputs.
        lookupKey = 76;
        fieldNameBytes = new byte[]{};
        fieldNameKey = 186;
        classNameBytes = new byte[]{};
        classNameKey = 249;
        encodedChars = new char[]{};
    }

    /**
     * This is the presenter that receives submitted passwords and drives the view. onCreate
     * creates one only when this field is still null, so a presenter injected with
     * setActionListener before onCreate takes precedence.
     */
    private LockSetupContract.Presenter actionListener;
    /**
     * Holds the knob angle where the previous rotation ended. The next RotateAnimation starts
     * here, and because setFillAfter keeps the end angle, the knob never jumps back to zero.
     */
    private int fromDegrees = 0;
    private PrireRoApplication prireRoApplication = PrireRoApplication.instance;
    /**
     * The rotation's listener sets this to true on start and to false on end. spinCircle ignores
     * text changes while it is true.
     */
    private boolean isSpinning;
    private TextInputLayout passwordTextInputLayout;
    private PasswordInputView passwordTextInputEditText;
    private TextInputLayout passwordConfirmTextInputLayout;
    private PasswordInputView passwordConfirmTextInputEditText;
    private TextView title;
    private TextView subtitle;
    private View lockDialBackground;
    private View dial;
    private View knob;
    private View blink;
    private View top;
    private View circle;
    private View bottom;
    /**
     * Comes from the shared ThemeHelper by default. It can be swapped with setThemeHelper, but
     * onCreateView reads it, so any swap must happen before the view is built.
     */
    private ThemeHelper themeHelper = ThemeHelper.getOrCreate();
    private FrameLayout coordinator;
    /**
     * A color string taken from the theme. initBlurredBackground parses it with Color.parseColor
     * as a solid fallback when blurring fails.
     */
    private String navigationBarColor;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay empty and public.
     */
    public SetLockFragment() {
        //required empty constructor
    }

    /**
     * Returns a plain instance with no arguments bundle. All configuration happens later, through
     * the setters or in onCreate.
     */
    public static SetLockFragment newInstance() {
        return new SetLockFragment();
    }

    /**
     * Runs five checks in sequence, then calls super.onCreate, sets the dialog style and creates
     * the presenter. A throw from any check ends creation, because the outer catch rethrows it
     * unchanged.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The single outer try lets the inner blocks rethrow arbitrary Throwables, including
        // checked ones, through rethrow without declaring them on onCreate.
        try {
            // Runtime integrity checks; each result is cached in a static field together with a timestamp.
            int[] timeClassKey = {};
            byte[] timeClassMask = {};
            Object[] timeClassResult = new Object[1];
            // decodeString reads start, length, shift and rotation from key[0] to key[3]. The
            // resulting class name, together with the method name decoded next, identifies a
            // static no-argument method returning a Long. Every check below calls that method as
            // its clock for cache timestamps.
            decodeString(false, timeClassKey, timeClassMask, timeClassResult);
            String timeClassName = (String) timeClassResult[0];
            int[] timeMethodKey = {};
            byte[] timeMethodMask = {};
            Object[] timeMethodResult = new Object[1];
            // The method name is decoded with reverse set to true. Its characters are therefore
            // flipped after unmasking and rotation but before the shift is subtracted.
            decodeString(true, timeMethodKey, timeMethodMask, timeMethodResult);
            String timeMethodName = (String) timeMethodResult[0];
            Object[] firstState;
            // Two nested labels implement the cache. Breaking out of firstRefresh falls through to
            // the rebuild code below it. Reaching the end of firstRefresh's body reuses the cached
            // array and jumps past the rebuild with break firstReady.
            firstReady: {
                firstRefresh: {
                    try {
                        // Reads a long timestamp from a public static field of a class chosen by
                        // ClassResolver. The expressions built from platform calls are fixed for
                        // these inputs: makeMeasureSpec(0, 0) and Color.red(0) are both 0, so the
                        // index here is 3.
                        long stamp = ((Class) ClassResolver.resolve((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                3 - Color.red(0), 71 - Color.red(0)))
                                .getField(decodeFieldName((byte) -fieldNameBytes[57], (byte) fieldNameBytes[55],
                                        (byte) fieldNameBytes[17])).getLong(null);
                        // A stored value of -1 is treated as "never filled", which forces a
                        // rebuild.
                        if (stamp == -1L) {
                            break firstRefresh;
                        }
                        // The cached result expires 1899 clock units after its timestamp. For
                        // example, with a stamp of 10000, a clock reading of 11900 gives 11899 <
                        // 11900 and rebuilds, while a reading of 11899 still reuses the cache.
                        if (stamp + 1899L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the stamp or the clock ends onCreate with a
                        // message-less RuntimeException, because the outer catch passes it on
                        // unchanged.
                        throw new RuntimeException();
                    }
                    // On a cache hit, this reads the stored Object[] from a field whose name is
                    // decoded from different entries of fieldNameBytes than the timestamp field.
                    Class holder = (Class) ClassResolver.resolve((char) (-16777216 - Color.rgb(0, 0, 0)),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 3, 71 - (KeyEvent.getMaxKeyCode() >> 16));
                    byte[] nameBytes = fieldNameBytes;
                    firstState = (Object[]) holder.getField(decodeFieldName((byte) nameBytes[20], (byte) nameBytes[17],
                            (byte) nameBytes[86])).get(null);
                    break firstReady;
                }
                // The rebuild path starts by creating an instance of a resolved class through its
                // declared no-argument constructor.
                Object instance;
                try {
                    instance = ((Class) ClassResolver.resolve((char) (18228 - ExpandableListView.getPackedPositionType(0L)),
                            Color.blue(0) + 6, 111 - (byte) KeyEvent.getModifierMetaStateMask()))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps failures, for example in InvocationTargetException.
                    // Rethrowing the cause makes the original exception surface, and it falls back
                    // to the wrapper only when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    // The new instance is passed to a static method resolved by name. That
                    // method's Integer result becomes the expected value stored in the state
                    // array.
                    Object[] args = {instance};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holder = (Class) ClassResolver.resolve((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 3 - View.getDefaultSize(0, 0),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 71);
                    byte lengthKey = (byte) fieldNameBytes[35];
                    byte startKey = (byte) (fieldNameKey >>> 2);
                    intValue = (Integer) holder.getMethod(decodeFieldName(lengthKey, startKey, (byte) (startKey >>> 1)),
                            (Class) ClassResolver.resolve((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                    9 - (KeyEvent.getMaxKeyCode() >> 16), 73 - TextUtils.indexOf("", '0', 0, 0)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state layout is shared by all five checks. Slot 0 holds an int[1] with the
                // actual value, which is 0 here. Slot 1 holds an int[1] with the expected value.
                // The comparison after each block reads both slots' element 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = intValue;
                char keyChar = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class stateHolder = (Class) ClassResolver.resolve(keyChar,
                        4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        71 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                byte[] nameBytes = fieldNameBytes;
                // Writes the rebuilt array back to the static cache field. Later onCreate calls
                // inside the 1899-unit window can then skip the rebuild.
                stateHolder.getField(decodeFieldName((byte) nameBytes[20], (byte) nameBytes[17], (byte) nameBytes[86]))
                        .set(null, firstState);
                long longValue;
                try {
                    // Any failure of the clock call becomes a RuntimeException, the same as in the
                    // freshness test.
                    longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The new timestamp is boxed to Long because Field.set takes an Object. The
                // field's type is long, so the value is unboxed when it is stored.
                Long now = longValue;
                char stampChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                int stampIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class stampHolder = (Class) ClassResolver.resolve(stampChar, stampIndex,
                        72 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                byte[] stampNameBytes = fieldNameBytes;
                stampHolder.getField(decodeFieldName((byte) -stampNameBytes[57], (byte) stampNameBytes[55],
                        (byte) stampNameBytes[17])).set(null, now);
            }
            // The checked values come either from the cache or from the rebuild. Both paths leave
            // firstState assigned before this point.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntegrityViolation(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
            }
            // secondDone wraps the whole second check. Breaking out of it when no Context is
            // available skips both the rebuild and the comparison.
            secondDone: {
                Object[] secondState;
                secondReady: {
                    secondRefresh: {
                        try {
                            // Same freshness test as the first check, with a different cached
                            // holder and a window of 1930 units.
                            long stamp = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    18 - KeyEvent.keyCodeFromString(""), 83 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getField(decodeFieldName((byte) -fieldNameBytes[57], (byte) fieldNameBytes[55],
                                            (byte) fieldNameBytes[17])).getLong(null);
                            if (stamp == -1L) {
                                break secondRefresh;
                            }
                            if (stamp + 1930L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 18, TextUtils.indexOf("", '0', 0) + 84);
                        byte[] nameBytes = fieldNameBytes;
                        secondState = (Object[]) holder.getField(decodeFieldName((byte) nameBytes[20],
                                (byte) nameBytes[17], (byte) nameBytes[86])).get(null);
                        break secondReady;
                    }
                    // Obtains a Context by calling a static no-argument method whose class and
                    // method names are decoded here. The result is narrowed to the application
                    // Context when it is not null.
                    int[] contextClassKey = {};
                    byte[] contextClassMask = {};
                    Object[] contextClassResult = new Object[1];
                    decodeString(false, contextClassKey, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int[] contextMethodKey = {};
                    byte[] contextMethodMask = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeString(true, contextMethodKey, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context, the second check is skipped entirely, and nothing is
                    // cached or compared for it.
                    if (context == null) {
                        break secondDone;
                    }
                    int intValue;
                    try {
                        // This fragment itself is the single Object argument. The resolved static
                        // method returns an Integer that is passed on to the next call.
                        Object[] args = {this};
                        byte lengthKey = (byte) classNameBytes[25];
                        byte startKey = (byte) classNameBytes[32];
                        Object[] classNameResult = new Object[1];
                        // decodeClassName takes the same byte as both the length key and the
                        // offset key here. Later calls pass different offset keys to reach other
                        // names in the same table.
                        decodeClassName(lengthKey, (byte) lengthKey, startKey, classNameResult);
                        Class<?> idClass = Class.forName((String) classNameResult[0]);
                        byte methodLengthKey = (byte) classNameBytes[25];
                        byte methodOffsetKey = (byte) classNameBytes[31];
                        Object[] methodNameResult = new Object[1];
                        decodeClassName(methodLengthKey, methodOffsetKey, (byte) (methodOffsetKey & 0x38),
                                methodNameResult);
                        intValue = ((Integer) idClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order must match the getMethod parameter types, Context
                        // then int, or invoke would fail with an argument mismatch.
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = context;
                        char keyChar = (char) (MotionEvent.axisFromString("") + 1);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        secondState = (Object[]) ((Class) ClassResolver.resolve(keyChar,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18,
                                83 - TextUtils.indexOf("", "", 0)))
                                .getMethod(decodeFieldName((byte) fieldNameBytes[17], (byte) -fieldNameBytes[56],
                                        (byte) 86), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Caches the new state array under the same field the hit path reads. The next
                    // block then stores the fresh timestamp.
                    Class stateHolder = (Class) ClassResolver.resolve((char) KeyEvent.keyCodeFromString(""),
                            17 - TextUtils.lastIndexOf("", '0'), 83 - TextUtils.getTrimmedLength(""));
                    byte[] nameBytes = fieldNameBytes;
                    stateHolder.getField(decodeFieldName((byte) nameBytes[20], (byte) nameBytes[17],
                            (byte) nameBytes[86])).set(null, secondState);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    char stampChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class stampHolder = (Class) ClassResolver.resolve(stampChar,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17,
                            83 - Color.red(0));
                    byte[] stampNameBytes = fieldNameBytes;
                    stampHolder.getField(decodeFieldName((byte) -stampNameBytes[57], (byte) stampNameBytes[55],
                            (byte) stampNameBytes[17])).set(null, now);
                }
                // Compares the second check's actual and expected values, which come from either
                // the cached or the rebuilt array.
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntegrityViolation(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // The third check has the same shape as the second: a freshness test, a Context guard,
            // an Integer from this fragment, and a method taking Context and int. Its window is
            // 1870 units.
            thirdDone: {
                Object[] thirdState;
                thirdReady: {
                    byte offsetKey;
                    thirdRefresh: {
                        try {
                            Class holder = (Class) ClassResolver.resolve((char) View.resolveSizeAndState(0, 0, 0),
                                    TextUtils.lastIndexOf("", '0', 0) + 19, View.resolveSizeAndState(0, 0, 0) + 83);
                            byte lengthKey = (byte) fieldNameBytes[17];
                            byte startKey = (byte) -fieldNameBytes[56];
                            // offsetKey is declared outside the try so the rebuild path can reuse
                            // it when writing the timestamp at the end. Any route that reaches
                            // that write has passed this assignment first.
                            offsetKey = (byte) 86;
                            long stamp = holder.getField(decodeFieldName(lengthKey, startKey, offsetKey)).getLong(null);
                            if (stamp == -1L) {
                                break thirdRefresh;
                            }
                            // This check's cache expires 1870 units after its stamp.
                            if (stamp + 1870L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // On a cache hit, the state array is read from a field whose name uses
                        // different keys than the timestamp field.
                        char keyChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int keyIndex = -16777198 - Color.rgb(0, 0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        thirdState = (Object[]) ((Class) ClassResolver.resolve(keyChar, keyIndex,
                                84 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getField(decodeFieldName((byte) (fieldNameKey & 0x5c), (byte) fieldNameBytes[2],
                                        (byte) 83)).get(null);
                        break thirdReady;
                    }
                    int[] contextClassKey = {};
                    byte[] contextClassMask = {};
                    Object[] contextClassResult = new Object[1];
                    decodeString(false, contextClassKey, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int[] contextMethodKey = {};
                    byte[] contextMethodMask = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeString(true, contextMethodKey, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdDone;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte lengthKey = (byte) classNameBytes[25];
                        byte startKey = (byte) classNameBytes[32];
                        Object[] classNameResult = new Object[1];
                        decodeClassName(lengthKey, (byte) lengthKey, startKey, classNameResult);
                        Class<?> idClass = Class.forName((String) classNameResult[0]);
                        byte methodLengthKey = (byte) classNameBytes[25];
                        byte methodOffsetKey = (byte) classNameBytes[31];
                        Object[] methodNameResult = new Object[1];
                        decodeClassName(methodLengthKey, methodOffsetKey, (byte) (methodOffsetKey & 0x38),
                                methodNameResult);
                        intValue = ((Integer) idClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // stateOffsetKey is declared before the try so the cache write that follows
                    // the try can decode the same field name again.
                    byte stateOffsetKey;
                    try {
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = context;
                        char keyChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        int keyIndex = 17 - ExpandableListView.getPackedPositionChild(0L);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holder = (Class) ClassResolver.resolve(keyChar, keyIndex,
                                84 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte lengthKey = (byte) (fieldNameKey & 0x5c);
                        byte startKey = (byte) fieldNameBytes[2];
                        stateOffsetKey = (byte) 83;
                        // The invoked method takes Context and int, and its Object[] result
                        // becomes thirdState.
                        thirdState = (Object[]) holder.getMethod(decodeFieldName(lengthKey, startKey, stateOffsetKey),
                                Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve((char) TextUtils.indexOf("", "", 0),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 18,
                            TextUtils.getCapsMode("", 0, 0) + 83))
                            .getField(decodeFieldName((byte) (fieldNameKey & 0x5c), (byte) fieldNameBytes[2],
                                    stateOffsetKey))
                            .set(null, thirdState);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    Class stampHolder = (Class) ClassResolver.resolve((char) (-1 - TextUtils.lastIndexOf("", '0')),
                            AndroidCharacter.getMirror('0') - 30, 82 - ImageFormat.getBitsPerPixel(0));
                    byte[] stampNameBytes = fieldNameBytes;
                    // Reuses offsetKey from the freshness test, so the stamp goes back into the
                    // same field that test reads.
                    stampHolder.getField(decodeFieldName((byte) stampNameBytes[17], (byte) -stampNameBytes[56],
                            offsetKey)).set(null, now);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                // When the third check's values differ, an IntegrityViolation is constructed and
                // onCreate stops with a RuntimeException whose message is the actual value.
                if (thirdActual != thirdExpected) {
                    new IntegrityViolation(thirdActual, thirdExpected, 4);
                    throw new RuntimeException(String.valueOf(thirdActual));
                }
            }
            // The fourth check has no Context guard, so its rebuild always runs once the cache is
            // stale. The method it calls takes only the int produced from this fragment.
            Object[] fourthState;
            fourthReady: {
                fourthRefresh: {
                    try {
                        char keyChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int keyIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 18;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class holder = (Class) ClassResolver.resolve(keyChar, keyIndex,
                                83 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        byte lengthKey = (byte) fieldNameBytes[35];
                        byte startKey = (byte) (fieldNameKey >>> 2);
                        long stamp = holder.getField(decodeFieldName(lengthKey, startKey, (byte) (startKey >>> 1)))
                                .getLong(null);
                        if (stamp == -1L) {
                            break fourthRefresh;
                        }
                        // This check's cache expires 1961 units after its stamp.
                        if (stamp + 1961L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            18 - (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getOffsetBefore("", 0) + 83);
                    byte startKey = (byte) fieldNameBytes[55];
                    // The cache-hit read uses a fixed length key of 30 and a start key taken from
                    // fieldNameBytes. The offset key is that start key plus 2.
                    fourthState = (Object[]) holder.getField(decodeFieldName((byte) 30, startKey, (byte) (startKey + 2)))
                            .get(null);
                    break fourthReady;
                }
                int intValue;
                try {
                    Object[] args = {this};
                    byte lengthKey = (byte) classNameBytes[25];
                    byte startKey = (byte) classNameBytes[32];
                    Object[] classNameResult = new Object[1];
                    decodeClassName(lengthKey, (byte) lengthKey, startKey, classNameResult);
                    Class<?> idClass = Class.forName((String) classNameResult[0]);
                    byte methodLengthKey = (byte) classNameBytes[25];
                    byte methodOffsetKey = (byte) classNameBytes[31];
                    Object[] methodNameResult = new Object[1];
                    decodeClassName(methodLengthKey, methodOffsetKey, (byte) (methodOffsetKey & 0x38), methodNameResult);
                    intValue = ((Integer) idClass.getMethod((String) methodNameResult[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // A single boxed int is the only argument, which matches the getMethod lookup
                    // with int.class.
                    Object[] args = {intValue};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    fourthState = (Object[]) ((Class) ClassResolver.resolve((char) (complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1),
                            17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            84 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                            .getMethod(decodeFieldName((byte) fieldNameBytes[20], (byte) fieldNameBytes[17],
                                    (byte) fieldNameBytes[86]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char keyChar = (char) TextUtils.getCapsMode("", 0, 0);
                int keyIndex = (android.os.Process.myTid() >> 22) + 18;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class stateHolder = (Class) ClassResolver.resolve(keyChar, keyIndex,
                        84 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                byte startKey = (byte) fieldNameBytes[55];
                // The cache write decodes the same field name as the hit path, so a later call
                // within the window finds this array.
                stateHolder.getField(decodeFieldName((byte) 30, startKey, (byte) (startKey + 2))).set(null, fourthState);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                char stampChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                float stampScrollFriction = ViewConfiguration.getScrollFriction();
                float complexToFloat = TypedValue.complexToFloat(0);
                Class stampHolder = (Class) ClassResolver.resolve(stampChar,
                        19 - (stampScrollFriction > 0.0F ? 1 : stampScrollFriction == 0.0F ? 0 : -1),
                        83 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                byte stampLengthKey = (byte) fieldNameBytes[35];
                byte stampStartKey = (byte) (fieldNameKey >>> 2);
                stampHolder.getField(decodeFieldName(stampLengthKey, stampStartKey, (byte) (stampStartKey >>> 1)))
                        .set(null, now);
            }
            // Reads this check's actual and expected values from the fourth state array.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            // The fifth check's resolved method takes three arguments: a Context, the int from
            // this fragment, and a fixed int. Its class and method names come from
            // decodeMethodName over lookupBytes, rather than from ClassResolver.
            fifthDone: {
                Object[] fifthState;
                fifthReady: {
                    byte offsetKey;
                    fifthRefresh: {
                        try {
                            Class holder = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16)
                                    + 55315), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11, 101 - Color.blue(0));
                            byte lengthKey = (byte) (fieldNameKey & 0x5c);
                            byte startKey = (byte) fieldNameBytes[2];
                            offsetKey = (byte) 83;
                            long stamp = holder.getField(decodeFieldName(lengthKey, startKey, offsetKey)).getLong(null);
                            if (stamp == -1L) {
                                break fifthRefresh;
                            }
                            // This check's cache expires 1946 units after its stamp.
                            if (stamp + 1946L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break fifthRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve((char) (55315 - View.resolveSizeAndState(0, 0, 0)),
                                11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 101);
                        byte[] nameBytes = fieldNameBytes;
                        fifthState = (Object[]) holder.getField(decodeFieldName((byte) -nameBytes[57],
                                (byte) nameBytes[55], (byte) nameBytes[17])).get(null);
                        break fifthReady;
                    }
                    int[] contextClassKey = {};
                    byte[] contextClassMask = {};
                    Object[] contextClassResult = new Object[1];
                    decodeString(false, contextClassKey, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int[] contextMethodKey = {};
                    byte[] contextMethodMask = {};
                    Object[] contextMethodResult = new Object[1];
                    decodeString(true, contextMethodKey, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthDone;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte lengthKey = (byte) classNameBytes[25];
                        byte startKey = (byte) classNameBytes[32];
                        Object[] classNameResult = new Object[1];
                        decodeClassName(lengthKey, (byte) lengthKey, startKey, classNameResult);
                        Class<?> idClass = Class.forName((String) classNameResult[0]);
                        byte methodLengthKey = (byte) classNameBytes[25];
                        byte methodOffsetKey = (byte) classNameBytes[31];
                        Object[] methodNameResult = new Object[1];
                        decodeClassName(methodLengthKey, methodOffsetKey, (byte) (methodOffsetKey & 0x38),
                                methodNameResult);
                        intValue = ((Integer) idClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        // The third argument is the constant 4, boxed as an Integer. It is passed
                        // as the method's second int parameter.
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = context;
                        // Element 12 of lookupBytes gives the keys for both decodeMethodName
                        // calls. The class name uses that byte minus 1 as its length and start
                        // keys. The method name uses the byte as its length and start keys, and
                        // the byte minus 1 as its offset key.
                        byte classKey = (byte) (lookupBytes[12] - 1);
                        Class<?> lookupClass = Class.forName(decodeMethodName(classKey, (byte) classKey,
                                (byte) lookupBytes[12]));
                        byte methodKey = (byte) lookupBytes[12];
                        byte methodStartKey = (byte) methodKey;
                        String methodName = decodeMethodName(methodKey, methodStartKey, (byte) (methodStartKey - 1));
                        // getMethod needs the exact declared parameter types. The first type is
                        // loaded by a name decoded from classNameBytes, and the other two are
                        // primitive int.
                        Class[] parameterTypes = new Class[3];
                        byte typeLengthKey = (byte) classNameBytes[7];
                        byte typeStartKey = (byte) classNameBytes[25];
                        Object[] typeNameResult = new Object[1];
                        decodeClassName(typeLengthKey, (byte) (typeLengthKey | 0x24), typeStartKey, typeNameResult);
                        parameterTypes[0] = Class.forName((String) typeNameResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) lookupClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the rebuilt state under the field name that the hit path reads,
                    // decoded from fieldNameBytes entries 57, 55 and 17.
                    Class stateHolder = (Class) ClassResolver.resolve((char) (TextUtils.lastIndexOf("", '0', 0) + 55316),
                            Color.green(0) + 11, 101 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte[] nameBytes = fieldNameBytes;
                    stateHolder.getField(decodeFieldName((byte) -nameBytes[57], (byte) nameBytes[55],
                            (byte) nameBytes[17])).set(null, fifthState);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    char stampChar = (char) (55315 - Color.argb(0, 0, 0, 0));
                    int stampIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 11;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) ClassResolver.resolve(stampChar, stampIndex,
                            102 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                            .getField(decodeFieldName((byte) (fieldNameKey & 0x5c), (byte) fieldNameBytes[2], offsetKey))
                            .set(null, now);
                }
                // Reads the fifth check's actual and expected values.
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] args = {fifthState};
                        firstEntry = ((Class) ClassResolver.resolve((char) TextUtils.indexOf("", "", 0, 0),
                                -16777185 - Color.rgb(0, 0, 0), 944 - (android.os.Process.myTid() >> 22)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] args = {fifthState};
                        secondEntry = ((Class) ClassResolver.resolve((char) TextUtils.indexOf("", ""),
                                30 - ImageFormat.getBitsPerPixel(0), 944 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondEntry);
                    Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
                }
            }
            // The base DialogFragment is created only after every check has passed or been
            // skipped. Any throw above prevents the fragment from being created at all.
            super.onCreate(savedInstanceState);
            LockRepository component =
                    LockRepository.getInstance();
            // setStyle has to run before the dialog is created, which DialogFragment does after
            // onCreate. That is why it runs here and not in onCreateView.
            setDialogFullScreen();
            // Keeps a presenter injected through setActionListener. Otherwise it builds one from
            // the repository singleton and this view.
            if (actionListener == null) {
                actionListener = new LockSetupPresenter(component, this);
            }
        } catch (Throwable throwable) {
            // Passes any Throwable caught above on unchanged, without wrapping it. See rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * STYLE_NO_FRAME drops the dialog frame, so the full-screen theme controls the whole window.
     */
    private void setDialogFullScreen() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflates the layout by its numeric resource id, without attaching it to container. The
        // dialog adds the returned root itself.
        View root = inflater.inflate(2131624089, container, false);
        coordinator = root.findViewById(R.id.coordinator);
        title = root.findViewById(R.id.lock_title);
        subtitle = root.findViewById(R.id.lock_description);
        passwordTextInputLayout = root.findViewById(R.id.passwordTextInputLayout);
        passwordConfirmTextInputLayout = root.findViewById(R.id.passwordConfirmTextInputLayout);
        passwordTextInputEditText = root.findViewById(R.id.password);
        passwordConfirmTextInputEditText = root.findViewById(R.id.password_confirm);
        lockDialBackground = root.findViewById(R.id.dialBackground);
        dial = root.findViewById(R.id.dial);
        knob = root.findViewById(R.id.knob);
        top = root.findViewById(R.id.top);
        bottom = root.findViewById(R.id.bottom);
        circle = root.findViewById(R.id.lockCircle);
        blink = root.findViewById(R.id.blink);
        // Reads the toolbar background color from the current theme. It must be set before
        // initBlurredBackground, which uses it as the fallback.
        navigationBarColor = themeHelper
                .getCurrentTheme()
                .getDefault()
                .path(TOOL_BAR)
                .path(BACKGROUND_COLOR)
                .asText();

        // The order matters. The listeners need the edit texts found above. The blur fallback
        // needs navigationBarColor. The circle images need dial and knob to be bound.
        initListeners();
        initBlurredBackground();
        setLockCircleImages();
        setSoftKeyboardInputMode();
        // A non-cancelable dialog ignores back presses and outside touches. It closes only through
        // dismiss(callback), once the presenter accepts the lock.
        setCancelable(false);

        return root;
    }

    /**
     * Blurs the activity behind the dialog and uses the result as the coordinator background,
     * falling back to a solid theme color.
     */
    private void initBlurredBackground() {
        PrireRoApplication application = PrireRoApplication.instance;
        BlurHelper helper = BlurHelper.instance;
        // Creates the shared BlurHelper and its RenderScript on first use, bound to the
        // application context so it can outlive this fragment.
        if (helper == null) {
            helper = new BlurHelper();
            BlurHelper.instance = helper;
            helper.renderScript = RenderScript.create(application);
        }
        try {
            helper = BlurHelper.instance;
            if (helper == null) {
                throw new RuntimeException("BlurKit not initialized!");
            }
            // Blurs the activity's main_constraint_layout. getActivity() is assumed to be
            // non-null, because this runs during onCreateView while the fragment is attached.
            Bitmap bitmap =
                    helper.blur(
                            getActivity()
                                    .findViewById(R.id.main_constraint_layout));
            coordinator.setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (IllegalArgumentException exception) {
            coordinator.setBackground(new ColorDrawable(Color.parseColor(navigationBarColor)));
        }
    }

    /**
     * Decodes the dial and knob bitmaps and wraps each in a RoundedBitmapDrawable.
     * setCircular(true) clips each one to a circle before it becomes a view background.
     */
    private void setLockCircleImages() {
        Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial);
        RoundedBitmapDrawable dialDrawable = RoundedDrawableFactory.create(
                getResources(),
                dialBitmap);
        dialDrawable.setCircular(true);
        dial.setBackgroundDrawable(dialDrawable);

        Bitmap knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob);
        RoundedBitmapDrawable knobDrawable = RoundedDrawableFactory.create(
                getResources(),
                knobBitmap);
        knobDrawable.setCircular(true);
        knob.setBackgroundDrawable(knobDrawable);
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
     * SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard does open.
     */
    private void setSoftKeyboardInputMode() {
        getActivity()
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Wires the submit action and the knob spin. Submitting is only bound to the confirm field, so
     * the action on the first field does not submit.
     */
    private void initListeners() {
        passwordConfirmTextInputEditText.setOnEditorActionListener(
                (textView, actionId, event) -> {
                    // In Java, && binds tighter than ||. The condition is therefore "an Enter key
                    // event" or "the IME Done action", whichever arrives.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        String password = passwordTextInputEditText.getText()
                                .toString();
                        String confirmPassword = passwordConfirmTextInputEditText.getText()
                                .toString();
                        // Both raw strings go to the presenter, which decides between error
                        // callbacks and dismiss. No checks happen here.
                        actionListener.submitPassword(password, confirmPassword);
                    }
                    // Returning false leaves the event unconsumed, so the default editor-action
                    // handling still runs after the submit.
                    return false;
                });

        // Every text change in either field spins the knob once, unless a spin is already running.
        passwordTextInputEditText.addTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.addTextChangedListener(confirmTextWatcher);
    }

    /**
     * Each resume asks the presenter to push its content again and replays the slide-in. Returning
     * from the background re-animates the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        actionListener.show();
        slideInTopWithBottom();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads slide_in_top for the top section. When it starts, the circle and bottom animations are
     * launched, so all three run together.
     */
    private void slideInTopWithBottom() {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_in_top);
        slide.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        slideInLockCircle();
                        slideInBottom();
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                });
        top.startAnimation(slide);
    }

    private void slideInLockCircle() {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.scale_in_center);
        circle.startAnimation(slide);
    }

    private void slideInBottom() {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_in_bottom);
        bottom.startAnimation(slide);
    }

    /**
     * Applies one input type and password masking to both fields. PIN gets the numeric class.
     * PASSWORD and any other type share the same password variation.
     */
    private void setKeyboardLayout(final LockType lockType) {
        switch (lockType) {
            case PIN:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordConfirmTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                break;
            case PASSWORD:
                passwordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                break;
            default:
                passwordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
                break;
        }
    }

    /**
     * Plays a green blink, then the slide-out, and only then finishes. The activity is captured
     * before the animations start. If it was already null, the chain still animates but never
     * dismisses or calls the callback.
     */
    @Override
    public void dismiss(final LockContract.LockView.DismissListener callback) {
        PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        blinkGreenOneTime(() -> slideOutTopWithBottom(() -> {
                    if (activity != null) {
                        // The keyboard is hidden before dismiss, while getView() still returns
                        // this fragment's view.
                        hideKeyboard();
                        activity.onLockSet();
                        dismiss();
                        callback.onDismissed();
                    }
                }
        ));
    }

    /**
     * Sets the circle drawable and a fixed ARGB tint on blink, shows it, and plays
     * blink_green_one_time once. onEnd runs only after the animation ends.
     */
    private void blinkGreenOneTime(final ShowLockContract.LockView.AnimationCallback onEnd) {
        blink.setBackground(getResources().getDrawable(R.drawable.circle));
        blink.setBackgroundTintList(
                ColorStateList.valueOf(-11740828));
        blink.setVisibility(View.VISIBLE);
        Animation blinkAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_green_one_time);
        blinkAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        // Nothing to do
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        // Hiding blink before onEnd ensures the slide-out that follows does not
                        // show a leftover overlay.
                        blink.setVisibility(View.GONE);
                        onEnd.onFinished();
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                        // Nothing to do
                    }
                });
        blink.startAnimation(blinkAnimation);
    }

    /**
     * Plays slide_out_top on top, and starts the circle and bottom exits when it begins. The views
     * are hidden and onEnd runs when the top animation ends.
     */
    private void slideOutTopWithBottom(final ShowLockContract.LockView.AnimationCallback onEnd) {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_out_top);
        slide.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        slideOutLockCircle();
                        slideOutBottom();
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        // These animations do not keep their end state, so the sections would
                        // reappear without these GONE calls. Only the top animation's end is
                        // waited for.
                        top.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                        circle.setVisibility(View.GONE);
                        onEnd.onFinished();
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                });
        top.startAnimation(slide);
    }

    private void slideOutLockCircle() {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.scale_out_center);
        circle.startAnimation(slide);
    }

    private void slideOutBottom() {
        Animation slide =
                AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_out_bottom);
        bottom.startAnimation(slide);
    }

    /**
     * Rotates the knob by a random multiple of 36 degrees, in a random direction, starting from
     * where the last spin ended. For example, with fromDegrees 72, nextInt returning 3 and
     * nextBoolean true, the step is (3 - 1) * 36 = 72 and the rotation goes from 72 to 144.
     */
    private void spinCircle() {
        if (!isSpinning) {
            Random random = new Random();
            // A draw of 0 gives (0 - 1) * 36 = -36, so the step can also reverse the chosen
            // direction.
            int degrees = ((random.nextInt(MAX_RAND) - MIN_RAND) * STEP_DEGREES);
            if (random.nextBoolean()) {
                degrees = fromDegrees + degrees;
            } else {
                degrees = fromDegrees - degrees;
            }

            Animation rotate =
                    new RotateAnimation(
                            fromDegrees, degrees,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setInterpolator(new AccelerateDecelerateInterpolator());
            // setFillAfter keeps the knob at the end angle after the 500 ms rotation. Otherwise it
            // would snap back to the starting point before the next spin.
            rotate.setFillAfter(true);
            rotate.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(final Animation animation) {
                            isSpinning = true;
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            isSpinning = false;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }
                    });
            // The new end angle is recorded as the animation is started, not when it ends. The
            // next spin begins at that angle.
            fromDegrees = degrees;
            knob.startAnimation(rotate);
        }
    }

    /**
     * Shows the message on the field that failed, then blinks red whatever the field type.
     */
    @Override
    public void showError(final LockFieldType lockFieldType, final String message) {
        switch (lockFieldType) {
            case PASSWORD:
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(message);
                break;
            case CONFIRM_PASSWORD:
                passwordConfirmTextInputLayout.setErrorEnabled(true);
                passwordConfirmTextInputLayout.setError(message);
                break;
            // For any other field type, no field error is set, but the red blink still plays.
            default:
                break;
        }
        blinkRedThreeTimes();
    }

    /**
     * Shows blink and plays blink_red_three_times, then hides it. It sets no background or tint,
     * so blink keeps whatever background was last applied to it.
     */
    private void blinkRedThreeTimes() {
        blink.setVisibility(View.VISIBLE);
        Animation blinkAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_red_three_times);

        blinkAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        // Nothing to do
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        blink.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                        // Nothing to do
                    }
                });

        blink.startAnimation(blinkAnimation);
    }

    /**
     * Disabling error mode and clearing the message removes both the text and the space reserved
     * for it under each field.
     */
    @Override
    public void clearErrors() {
        passwordTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setError("");
        passwordConfirmTextInputLayout.setErrorEnabled(false);
        passwordConfirmTextInputLayout.setError("");
    }

    /**
     * Delegates to LockUtils with the activity and this fragment's root view. It is called from
     * the dismiss chain before dismiss().
     */
    private void hideKeyboard() {
        LockUtils.hideKeyboard(getActivity(), getView());
    }

    /**
     * Uses the activity as the Toast context, with LENGTH_SHORT duration.
     */
    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only configures the input type and masking for the lock type. It does not open the soft
     * keyboard, which setSoftKeyboardInputMode keeps hidden.
     */
    @Override
    public void showKeyboard(final LockType lockType) {
        setKeyboardLayout(lockType);
    }

    @Override
    public void showTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void showSubtitleText(String text) {
        subtitle.setText(text);
    }

    @Override
    public void showPasswordHint(String hint) {
        passwordTextInputLayout.setHint(hint);
    }

    @Override
    public void showPasswordConfirmHint(String hint) {
        passwordConfirmTextInputLayout.setHint(hint);
    }

    /**
     * Replaces the theme source. It takes effect only if called before onCreateView reads the
     * toolbar color.
     */
    public void setThemeHelper(final ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * Injecting a presenter before onCreate stops onCreate from creating its own
     * LockSetupPresenter.
     */
    public void setActionListener(final LockSetupContract.Presenter actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Attached to the first field in initListeners. The only reaction is one spinCircle call for
     * each text change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {
            // Nothing to do
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            spinCircle();
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Nothing to do
        }
    };

    /**
     * Attached to the confirm field, with the same single spinCircle reaction.
     */
    private TextWatcher confirmTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {
            // Nothing to do
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            spinCircle();
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Nothing to do
        }
    };

    /**
     * Exposes the dial background view found in onCreateView. It is null until the view has been
     * created.
     */
    public View getLockDialBackground() {
        return lockDialBackground;
    }

    public PasswordInputView getPasswordEditText() {
        return passwordTextInputEditText;
    }

    /**
     * Replaces the field reference only. Listeners were attached in initListeners to whichever
     * view the field held at that time.
     */
    public void setPasswordEditText(final PasswordInputView passwordEditText) {
        this.passwordTextInputEditText = passwordEditText;
    }

    public PasswordInputView getPasswordConfirmEditText() {
        return passwordConfirmTextInputEditText;
    }

    public void setPasswordConfirmEditText(
            final PasswordInputView passwordConfirmEditText) {
        this.passwordConfirmTextInputEditText = passwordConfirmEditText;
    }

    /**
     * The watchers are removed before the fields are cleared. Clearing the text otherwise fires
     * onTextChanged and starts a knob spin while the view is being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passwordTextInputEditText.removeTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.removeTextChangedListener(confirmTextWatcher);
        passwordTextInputEditText.setText(null);
        passwordConfirmTextInputEditText.setText(null);
    }

    // Decodes a string from the shared character table into result[0].
    private static void decodeString(boolean reverse, int[] key, byte[] mask, Object[] result) {
        // One IndexHolder serves as the loop counter for the unmask, the reverse and the shift
        // loops. It is reset to 0 before each loop.
        IndexHolder counter = new IndexHolder();
        // key[0] is the start offset into the table and key[1] the number of characters. key[2] is
        // subtracted from every character, and key[3] is the left rotation amount.
        int start = key[0];
        int length = key[1];
        int shift = key[2];
        int rotation = key[3];
        char[] chars = encodedChars;
        if (chars != null) {
            int size = chars.length;
            char[] unmasked = new char[size];
            for (int index = 0; index < size; index++) {
                // Each table character is XORed with a long constant. The cast to char keeps only
                // the low 16 bits, so only the low 16 bits of the constant have any effect.
                unmasked[index] = (char) (int) (chars[index] ^ 0xb9ce7bcbc7f9eb4bL);
            }
            chars = unmasked;
        }
        char[] slice = new char[length];
        // start + length must lie within the table, or System.arraycopy throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(chars, start, slice, 0, length);
        if (mask != null) {
            char[] decoded = new char[length];
            counter.index = 0;
            char previous = '\0';
            while (counter.index < length) {
                // Each output character is twice the input, plus the mask bit, minus the previous
                // output. For example, inputs 3 and 4 with mask 1 and 0 give 2*3+1-0 = 7, then
                // 2*4+0-7 = 1.
                if (mask[counter.index] == 1) {
                    decoded[counter.index] = (char) ((slice[counter.index] << 1) + 1 - previous);
                } else {
                    decoded[counter.index] = (char) ((slice[counter.index] << 1) - previous);
                }
                previous = decoded[counter.index];
                counter.index++;
            }
            slice = decoded;
        }
        // Rotates left by rotation positions. With "abcde" and rotation 2, split is 3: copy[0..1]
        // moves to slice[3..4] and copy[2..4] to slice[0..2], giving "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(slice, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, slice, split, rotation);
            System.arraycopy(copy, rotation, slice, 0, split);
        }
        // Reverses after the rotation, so for the same input the order of the two steps changes
        // the result.
        if (reverse) {
            char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                reversed[counter.index] = slice[length - counter.index - 1];
                counter.index++;
            }
            slice = reversed;
        }
        // Subtracts key[2] from every character. For example, a shift of 3 turns 'd' into 'a'.
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                slice[counter.index] = (char) (slice[counter.index] - key[2]);
                counter.index++;
            }
        }
        result[0] = new String(slice);
    }

    // Decodes a name from fieldNameBytes.
    private static String decodeFieldName(byte lengthKey, byte startKey, int offsetKey) {
        // The output length is lengthKey + 4. Reading starts at fieldNameBytes[90 - offsetKey],
        // and the first byte is 119 - startKey. For example, keys 1, 19 and 80 give five bytes,
        // starting with 100 and reading from index 10.
        int length = lengthKey + 4;
        int index = 90 - offsetKey;
        int value = 119 - startKey;
        byte[] source = fieldNameBytes;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = index + -value - 1;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The running value is an int that gets truncated to a byte on store. It can move
            // outside the byte range without breaking the recurrence.
            result[position] = (byte) value;
            if (next == length) {
                // String(byte[], int) treats each byte as the low eight bits of a character, with
                // the given high byte of 0. Each byte therefore maps to a character from 0 to 255.
                return new String(result, 0);
            }
            // Each next byte is the previous value minus the table entry, minus 1. For example,
            // 100 followed by an entry of 9 gives 90.
            value = value + -source[index] - 1;
            index++;
            position = next;
        }
    }

    // Decodes a name from lookupBytes.
    private static String decodeMethodName(byte lengthKey, byte startKey, byte offsetKey) {
        // The length is 67 - 47 * lengthKey, the first byte is 99 - 26 * startKey, and the table
        // index is 70 - 66 * offsetKey. For example, lengthKey 1 gives 20 bytes. A lengthKey of 2
        // or more gives a negative size and a NegativeArraySizeException.
        int length = 67 - lengthKey * 47;
        int delta = 99 - startKey * 26;
        int current = 70 - offsetKey * 66;
        byte[] source = lookupBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        decoded: {
            int position;
            int cursor;
            if (source == null) {
                position = 0;
                cursor = current;
            } else {
                int slot = 0;
                // The first output byte is the start value itself. A one-byte result stops here
                // without reading the table.
                result[slot] = (byte) delta;
                position = slot + 1;
                if (slot == last) {
                    break decoded;
                }
                // The step read from source[current] becomes the delta for the second byte. The
                // first output becomes the running value.
                byte nextDelta = source[current];
                cursor = current;
                current = delta;
                delta = nextDelta;
            }
            while (true) {
                int slot = position;
                cursor++;
                // Each following byte is the previous byte minus the current table entry, minus 6.
                // For example, 50 with an entry of 4 gives 40.
                current = current + -delta - 6;
                result[slot] = (byte) current;
                position = slot + 1;
                if (slot == last) {
                    break;
                }
                delta = source[cursor];
            }
        }
        return new String(result, 0);
    }

    // Decodes a name from classNameBytes into result[0].
    private static void decodeClassName(int lengthKey, byte offsetKey, short startKey, Object[] result) {
        // The output length is 7 * lengthKey + 16, and the first byte is startKey + 97. For
        // example, lengthKey 2 gives 30 bytes. With offsetKey 10 the index starts at 30, and
        // because of the pre-increment the first entry read is source[31].
        int value = startKey + 97;
        byte[] source = classNameBytes;
        int length = lengthKey * 7 + 16;
        int index = 40 - offsetKey;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            position = 0;
            value = last + value - 4;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            // The index is incremented before each read, so the entry at 40 - offsetKey itself is
            // never used.
            index++;
            byte step = source[index];
            position = next;
            // Each following byte is the previous value plus the table entry, minus 4. For
            // example, 100 with an entry of 6 gives 102.
            value = value + step - 4;
        }
    }

    /**
     * The cast to the generic T is erased, so any Throwable, checked or not, is thrown as is
     * without wrapping. The RuntimeException return type lets callers write "throw rethrow(t)" so
     * the compiler sees the path end. The method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
