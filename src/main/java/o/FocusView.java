/*
 * Draws a focus marker centred on a point: a frame image and a target image, each rotated and
 * scaled into place when the view is attached, then reacts to the camera's autofocus result. The
 * constructor sizes the square view through computeSize. That method first runs a reflective check
 * on cached static values, refreshing them and their timestamp when stale, then takes a share of
 * the shorter display side. onAutoFocus and FocusAnimationListener share the animating and
 * focusDone flags, so a FocusEndTask is posted only after the frame animation has ended. Static
 * decode helpers turn the class's byte and char tables into the names used for reflection.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class FocusView extends RelativeLayout implements Camera.AutoFocusCallback {
    public static final byte[] encodedData = {};
    public static final int keyOffset;
    private static byte[] seedBytes;
    public static final int checkValue;
    private static long keySeed;
    /**
     * True from start to end of the frame's animation set. FocusAnimationListener writes it and
     * onAutoFocus reads it.
     */
    boolean animating;
    /**
     * Set when autofocus reports while the frame animation still runs, so the listener posts the
     * end task when the animation ends.
     */
    boolean focusDone;
    /**
     * The parent captured on attach. Clipping is turned off on it so the rotated, overshooting
     * marker is not cut off at this view's bounds.
     */
    ViewGroup parentGroup;
    private final Point center;
    /**
     * Duration in ms for every marker animation. It is 0 until the constructor sets 800.
     */
    private int animDuration;
    /**
     * Side length in pixels of the square view, set once from computeSize.
     */
    private int size;
    private Interpolator interpolator;
    private TintImageView focusFrame;
    private TintImageView focusTarget;
    private Random random = new Random();

    static {
        keyOffset = 27;
        seedBytes = new byte[]{};
        checkValue = 111;
        keySeed = -8754172699537145571L;
    }

    /**
     * Public entry point. The byte argument is ignored and only separates this signature from the
     * private constructor.
     */
    public FocusView(Context context, Params params, byte unused) {
        this(context, params);
    }

    private FocusView(Context context, final Params params) {
        super(context);
        center = params.center;
        animDuration = 0;
        // In a new instance, size and animDuration start at 0 and interpolator starts as null, so
        // each of these guards takes its defaulting branch here.
        if (size == 0) {
            size = computeSize();
        }
        // Fixes the view as a size by size square. measure(0, 0) then runs with unspecified specs
        // so the measured width and height are available for placement below.
        setLayoutParams(new LayoutParams(size, size));
        measure(0, 0);

        // Subtracts half the measured size so the view's centre sits on params.center. For
        // example, centre (500, 800) with a 360 px measurement gives x 320 and y 620.
        setX(center.x - getMeasuredWidth() / 2);
        setY(center.y - getMeasuredHeight() / 2);
        setAlpha(1f);

        // An overshoot tension of 3 makes the rotations pass their end values before settling.
        if (interpolator == null) {
            interpolator = new OvershootInterpolator(3f);
        }
        if (animDuration == 0) {
            animDuration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are built here rather than in the constructor, so the entrance animations start
        // only once the view is in a window.
        parentGroup = (ViewGroup) getParent();
        if (parentGroup != null) {
            parentGroup.setClipChildren(false);
            parentGroup.setClipToPadding(false);
        }
        setClipChildren(false);
        setClipToPadding(false);

        // The frame fills the whole view and is tinted white over its own pixels through SRC_ATOP.
        focusFrame = new TintImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        focusFrame.setLayoutParams(layoutParams);
        focusFrame.setImageResource(com.infiniti.meetings.R.drawable.vector_camera_frame);
        focusFrame.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(focusFrame);

        focusTarget = new TintImageView(getContext());
        // The target reuses the same LayoutParams object as the frame, so both children are full
        // size and centred.
        layoutParams.addRule(CENTER_IN_PARENT);
        focusTarget.setLayoutParams(layoutParams);
        focusTarget.setImageResource(com.infiniti.meetings.R.drawable.vector_camera_target);
        focusTarget.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(focusTarget);

        // Each attach picks a random direction. The frame starts turned ±45° and the target ±15°,
        // and both rotate back to 0 around their centres.
        float angle = random.nextBoolean() ? -45f : 45f;
        Animation animalpha = new RotateAnimation(angle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animalpha.setInterpolator(interpolator);
        animalpha.setDuration(animDuration);

        // The frame shrinks from full size to 70% while rotating. Both animations share the
        // overshoot interpolator and the duration.
        Animation scale = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(animDuration);
        scale.setInterpolator(interpolator);

        // With false, each child animation keeps its own interpolator instead of the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animalpha);
        animationSet.addAnimation(scale);
        // Fill-after keeps the final 70% scale and 0° rotation after the animation ends instead of
        // snapping back.
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        // Only the frame's set has the listener, so the animating flag follows the frame animation
        // alone.
        animationSet.setAnimationListener(new FocusAnimationListener(this));
        focusFrame.startAnimation(animationSet);

        float angle1 = random.nextBoolean() ? -15f : 15f;
        animalpha = new RotateAnimation(angle1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animalpha.setInterpolator(interpolator);
        animalpha.setDuration(animDuration);

        // The target grows from 15% to 35% of the view with the default interpolator, because none
        // is set on this scale.
        scale = new ScaleAnimation(.15f, .35f, .15f, .35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(animDuration);
        Animation alpha1 = new AlphaAnimation(0, 1);
        // Fades in over a third of the duration: 800 / 3 gives 266 ms in integer division.
        alpha1.setDuration(animDuration / 3);
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha1);
        animationSet.addAnimation(animalpha);
        animationSet.addAnimation(scale);
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);

        focusTarget.startAnimation(animationSet);
    }

    // Side of the marker: a share of the shorter screen side, after an integrity check of cached metrics.
    private int computeSize() {
        // Any Throwable below, including checked ones raised again from reflective calls, leaves
        // through rethrow unchanged in type.
        try {
            Object[] metrics;
            // Two labelled blocks choose the path. break compute jumps to the refresh code after
            // the compute block, and break resolved skips the refresh and uses the array read from
            // the cache.
            resolved: {
                compute: {
                    try {
                        // Reads a static long timestamp reflectively from a resolved class. A
                        // value of -1 forces a refresh.
                        long cachedTime = ((Class) ClassResolver.resolve((char) (-1 - TextUtils.indexOf("", '0', 0)),
                                (byte) KeyEvent.getModifierMetaStateMask() + 19, TextUtils.getCapsMode("", 0, 0) + 83))
                                .getField(decodeName(encodedData[36], encodedData[20], (byte) (keyOffset & 0x77))).getLong(null);
                        if (cachedTime == -1L) {
                            break compute;
                        }
                        int clockClassKey = 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char[] clockClassChars = {};
                        Object[] clockClassName = new Object[1];
                        decodeWith(clockClassKey, clockClassChars, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
                        char[] clockMethodChars = {};
                        Object[] clockMethodName = new Object[1];
                        decodeWith(clockMethodKey, clockMethodChars, clockMethodName);
                        // The cache counts as stale when the stored time plus 1934 is earlier than
                        // the current result of the reflected static clock method. For example,
                        // stored 10000 and now 12000 gives 11934 < 12000, so it refreshes.
                        if (cachedTime + 1934L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break compute;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh cache: the metrics array comes straight from a static field, and the
                    // refresh is skipped.
                    Class cacheClass = (Class) ClassResolver.resolve((char) TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getTouchSlop() >> 8) + 18, AndroidCharacter.getMirror('0') + 35);
                    byte[] data = encodedData;
                    byte key = data[15];
                    metrics = (Object[]) cacheClass.getField(decodeName(key, key, data[9])).get(null);
                    break resolved;
                }
                int identity;
                try {
                    // Refresh step one: a reflectively found static method maps this view to an
                    // int. decodeValue supplies the names of that method and its class.
                    Object[] identityArgs = {this};
                    byte classKey = (byte) (seedBytes[5] - 1);
                    Object[] className = new Object[1];
                    decodeValue(classKey, classKey, classKey, className);
                    Class<?> helperClass = Class.forName((String) className[0]);
                    byte methodKey = seedBytes[5];
                    Object[] methodName = new Object[1];
                    decodeValue(methodKey, methodKey, (byte) (methodKey - 1), methodName);
                    identity = (Integer) helperClass.getMethod((String) methodName[0], Object.class).invoke(null, identityArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Refresh step two: the int is passed to another resolved static method, which
                    // returns the new metrics array.
                    Object[] metricArgs = {identity};
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    metrics = (Object[]) ((Class) ClassResolver.resolve((char) (1
                            - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                            17 - (byte) KeyEvent.getModifierMetaStateMask(), Color.argb(0, 0, 0, 0) + 83))
                            .getMethod(decodeName((byte) (keyOffset + 2), (byte) keyOffset, encodedData[15]), int.class).invoke(null, metricArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                Class cacheClass = (Class) ClassResolver.resolve((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18,
                        82 - (byte) KeyEvent.getModifierMetaStateMask());
                byte[] data = encodedData;
                byte key = data[15];
                // Stores the new array in a static field decoded with the same arguments as the
                // one read on the fresh path.
                cacheClass.getField(decodeName(key, key, data[9])).set(null, metrics);
                long now;
                try {
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int clockClassKey = actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1;
                    char[] clockClassChars = {};
                    Object[] clockClassName = new Object[1];
                    decodeWith(clockClassKey, clockClassChars, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int clockMethodKey = TextUtils.getOffsetAfter("", 0) + 1;
                    char[] clockMethodChars = {};
                    Object[] clockMethodName = new Object[1];
                    decodeWith(clockMethodKey, clockMethodChars, clockMethodName);
                    // Reads the clock again the same way as the staleness test.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                char timeClassKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                int timeClassIndex = Gravity.getAbsoluteGravity(0, 0) + 18;
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class timeClass = (Class) ClassResolver.resolve(timeClassKey, timeClassIndex,
                        (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 82);
                byte[] names = encodedData;
                // Writes that reading, boxed as a Long, to a field decoded with the same arguments
                // as the timestamp read at the start. A later call within 1934 units of that clock
                // can then take the fresh path.
                timeClass.getField(decodeName(names[36], names[20], (byte) (keyOffset & 0x77))).set(null, timestamp);
            }
            // Slots 0 and 1 each hold an int array whose first element is compared, and slot 2
            // holds a String.
            int expected = ((int[]) metrics[1])[0];
            int actual = ((int[]) metrics[0])[0];
            if (actual != expected) {
                ArrayList<String> keys = new ArrayList<String>();
                keys.add((String) metrics[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show();
            }
            // Sizing does not use the metrics; it takes the default display's size in pixels.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Uses the shorter side so the marker has the same size in either orientation.
            width = width < height ? width : height;
            // Tablets get 25% of that side and other devices 33.3%, truncated. For example, 1080
            // by 1920 gives 1080 × 33.3 / 100 = 359.64, so 359 px, while 1600 on a tablet gives
            // 400 px.
            return (int) (width * (common.DeviceInfo.getInstance().isTablet() ? 25f : 33.3f) / 100);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @Deprecated
    public void onAutoFocus(boolean success, Camera camera) {
        focusFrame.setColorFilter(Color.parseColor(success ? "" : ""), PorterDuff.Mode.SRC_ATOP);
        // If the frame animation has already ended, the end task runs after 250 ms. Otherwise
        // focusDone hands the task to FocusAnimationListener, which posts it 100 ms after the
        // animation ends.
        if (!animating) {
            postDelayed(new FocusEndTask(this), 250);
        } else {
            focusDone = true;
        }
    }

    // Decodes a string from the given characters; the result goes to out[0].
    private static void decodeWith(int key, char[] chars, Object[] out) {
        DecodeState state = new DecodeState();
        char[] decoded = DecodeState.unpack(keySeed ^ 0x891e154097fb106eL, chars, key);
        // The first four unpacked chars act as a key. Each later char is XORed with decoded[index
        // % 4] and with its offset past 4 times the fixed 64-bit mask, then narrowed to a char.
        // For example, index 6 uses decoded[2] and offset 2.
        for (state.index = 4; state.index < decoded.length; state.index++) {
            state.offset = (state.index - 4);
            decoded[state.index] = ((char) (decoded[state.index] ^ (decoded[state.index % 4]) ^ (state.offset * (keySeed ^ 0x891e154097fb106eL))));
        }
        // The four key chars are dropped from the result, so an unpacked array of four chars
        // yields an empty string.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    // Decodes a string from encodedData.
    private static String decodeName(byte lengthKey, byte startKey, short indexKey) {
        // Builds 34 - lengthKey bytes. The first byte is startKey * 2 + 65, and each later byte
        // adds data[++index] - 1, with index starting at 55 - indexKey. For example, lengthKey 31
        // gives 3 bytes, and startKey 0 gives a first byte of 65.
        int length = 34 - lengthKey;
        byte[] data = encodedData;
        int index = 55 - indexKey;
        int value = (startKey * 2) + 65;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = value + index - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The hibyte constructor with 0 maps each byte to a char from 0 to 255, so
                // negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            index++;
            value = value + data[index] - 1;
            position = next;
        }
    }

    // Decodes a string from seedBytes; the result goes to out[0].
    private static void decodeValue(short startKey, short indexKey, short lengthKey, Object[] out) {
        // Value starts at 106 - startKey, and each later byte subtracts data[++index] and adds 2.
        // Length is lengthKey * 2 + 16, and index starts at 18 - indexKey * 15, so indexKey 1
        // reads from seedBytes[4] onward.
        int value = 106 - startKey;
        int length = (lengthKey * 2) + 16;
        byte[] data = seedBytes;
        int index = 18 - indexKey * 15;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = value - last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte step = data[index];
            position++;
            value = value - step + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow(e), so
        // the compiler sees that path end.
        throw (T) paramThrowable;
    }

    /**
     * Carries the marker's centre point, in the coordinates passed to setX and setY, and a
     * Context. FocusView reads only center.
     */
    public static final class Params {
        public final Context context;
        final Point center;

        public Params(Context context, Point center) {
            this.context = context;
            this.center = center;
        }
    }
}
