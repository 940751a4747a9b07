/*
 * Draws a circular progress indicator as arcs on a canvas centered on the circle. prepareCanvas
 * must run before drawTrack and drawIndicator: it moves the origin to the circle center, rotates
 * so angle zero points up, clips to the square, and stores the direction, stroke width, cap radius
 * and arc radius that the draw calls read. drawTrack draws the full ring. drawIndicator draws a
 * colored arc between two fractions of a turn and, when a cap radius is set, rounded ends through
 * drawCap. Width and height both come from computeSize, which also compares two reflected counters
 * before returning the size.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import o.ClassResolver;

final class CircularArcDrawer extends ProgressDrawer<CircularSpec> {
    public static final byte[] LOOKUP_NAME_DATA = {};
    public static final int LOOKUP_NAME_SEED;
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_SEED;
    private static byte[] nameData;
    public static final int NAME_SEED;
    private static long charKey;
    /**
     * Arc radius in canvas units, set by prepareCanvas; drawTrack, drawIndicator and drawCap all
     * read it, so calling them before prepareCanvas uses stale geometry.
     */
    private float radius;
    /**
     * Corner radius of the rounded arc ends, scaled by the show/hide fraction; zero turns caps
     * off.
     */
    private float capRadius;
    private float strokeWidth;
    /**
     * 1 draws clockwise and -1 counter-clockwise; it multiplies start angles, sweeps and cap
     * offsets.
     */
    private int direction = 1;

    static {
        LOOKUP_NAME_SEED = 45;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_SEED = 178;
        nameData = new byte[]{};
        NAME_SEED = 202;
        charKey = 1395938646877409245L;
    }

    public CircularArcDrawer(CircularSpec spec) {
        super(spec);
    }

    @Override
    public final int measureWidth() {
        return computeSize();
    }

    @Override
    public final int measureHeight() {
        return computeSize();
    }

    @Override
    public final void prepareCanvas(Canvas canvas, float fraction) {
        // Half the size plus padding. For example, size 40 and padding 4 give 24, so the circle
        // center lands at (24,24) and the clip spans -24..24 on both axes after translation.
        float center = (spec.sizeValue / 2.0f) + spec.padding;
        canvas.translate(center, center);
        // Rotating by -90 makes angle 0 point up, so fraction 0 starts at twelve o'clock.
        canvas.rotate(-90.0f);
        float edge = -center;
        canvas.clipRect(edge, edge, center, center);
        this.direction = spec.reverse == 0 ? 1 : -1;
        this.strokeWidth = spec.strokeBase * fraction;
        this.capRadius = spec.capRatio * fraction;
        // This radius keeps the whole stroke inside sizeValue. Size 40 and stroke 4 give radius
        // 18, so the outer stroke edge sits at 20.
        this.radius = (spec.sizeValue - spec.strokeBase) / 2.0f;
        // While showing in mode 2 or hiding with side 1, the ring is pushed outward by half the
        // missing stroke; fraction 0.5 and stroke 4 add 1. The return keeps the inward case below
        // from also applying.
        if (drawable.isShowing() && spec.mode == 2 || drawable.isHiding() && spec.side == 1) {
            this.radius += (1.0f - fraction) * spec.strokeBase / 2.0f;
            return;
        }
        // Mirror case: showing in mode 1 or hiding with side 2 pulls the radius inward by the same
        // amount.
        if (drawable.isShowing() && spec.mode == 1 || drawable.isHiding() && spec.side == 2) {
            this.radius -= (1.0f - fraction) * spec.strokeBase / 2.0f;
        }
    }

    @Override
    final void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
        // Equal fractions are treated as an empty segment, so nothing is drawn.
        if (startFraction != endFraction) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeWidth(this.strokeWidth);
            // Start angle in degrees, negated when direction is -1 so reversed indicators run
            // counter-clockwise from the top.
            float startDegrees = (startFraction * 360.0f) * this.direction;
            // An end below the start wraps past one turn. Start 0.75 and end 0.25 give (1.25 -
            // 0.75) * 360 = 180 degrees.
            float sweep = ((endFraction >= startFraction ? endFraction : endFraction + 1.0f) - startFraction) * 360.0f;
            float sign = this.direction;
            canvas.drawArc(new RectF(-this.radius, -this.radius, this.radius, this.radius), startDegrees, sweep * sign, false, paint);
            // Caps are skipped when the sweep covers a whole ring, where there are no open ends.
            if (this.capRadius > 0.0f && Math.abs(sweep * sign) < 360.0f) {
                paint.setStyle(Paint.Style.FILL);
                float cap = this.capRadius;
                RectF capBounds = new RectF(-cap, -cap, cap, cap);
                // The start cap goes at the start angle and the end cap at start plus the signed
                // sweep. Both reuse one origin-centered bounds rect, which drawCap positions by
                // translating along the radius.
                drawCap(canvas, paint, this.strokeWidth, this.capRadius, startDegrees, true, capBounds);
                drawCap(canvas, paint, this.strokeWidth, this.capRadius, startDegrees + (sweep * this.direction), false, capBounds);
            }
        }
    }

    @Override
    final void drawTrack(Canvas canvas, Paint paint) {
        int trackColor = spec.color;
        int alpha = drawable.getAlpha();
        // Track alpha is scaled by the drawable alpha. Track alpha 200 with drawable alpha 128
        // gives 200*128/255 = 100 after integer division.
        int blendedColor = ColorBlender.withAlpha(trackColor, (Color.alpha(trackColor) * alpha) / 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(blendedColor);
        paint.setStrokeWidth(this.strokeWidth);
        // A 360-degree sweep with useCenter false strokes a closed ring rather than a wedge.
        canvas.drawArc(new RectF(-this.radius, -this.radius, this.radius, this.radius), 0.0f, 360.0f, false, paint);
    }

    // Returns the size including padding; also checks the counters kept in reflected fields.
    private int computeSize() {
        try {
            Object[] counters;
            loaded: {
                refresh: {
                    try {
                        // Reads a static long timestamp from a resolved class. A value of -1 means
                        // nothing has been stored yet, which forces the reload path.
                        long lastTime = ((Class) ClassResolver.resolve((char) (55315
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11, Color.red(0) + 101))
                                .getField(decodeFieldName((byte) FIELD_NAME_DATA[18], (byte) FIELD_NAME_DATA[6],
                                        (byte) FIELD_NAME_DATA[18]))
                                .getLong(null);
                        if (lastTime == -1L) {
                            break refresh;
                        }
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classSeed = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        decodeChars(classSeed, classChars, className);
                        Class<?> timeClass = Class.forName((String) className[0]);
                        int methodSeed = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        decodeChars(methodSeed, methodChars, methodName);
                        // If the stored time plus 2010 is below the long returned by a reflected
                        // no-argument static method, the counters are reloaded; otherwise the
                        // cached array is reused.
                        if (lastTime + 2010L < ((Long) timeClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes an unchecked exception with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ClassResolver.resolve((char) (55314 - (byte) KeyEvent.getModifierMetaStateMask()),
                            ExpandableListView.getPackedPositionChild(0L) + 12,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 101);
                    byte[] fieldData = FIELD_NAME_DATA;
                    // Reuses the counters array cached in a static field by an earlier reload.
                    counters = (Object[]) cacheClass
                            .getField(decodeFieldName((byte) fieldData[6], (byte) fieldData[18], (byte) fieldData[6]))
                            .get(null);
                    break loaded;
                }
                int providerSeed = KeyEvent.normalizeMetaState(0) + 1;
                char[] providerChars = {};
                Object[] providerName = new Object[1];
                decodeChars(providerSeed, providerChars, providerName);
                Class<?> providerClass = Class.forName((String) providerName[0]);
                int getterSeed = Color.red(0) + 1;
                char[] getterChars = {};
                Object[] getterName = new Object[1];
                decodeChars(getterSeed, getterChars, getterName);
                // A Context comes from a reflected static getter and is replaced by its
                // application context. Without a context, the counter check is skipped and the
                // plain size is returned.
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return spec.sizeValue + (spec.padding << 1);
                }
                int token;
                try {
                    Object[] tokenArgs = {this};
                    byte first = (byte) nameData[9];
                    byte second = (byte) -nameData[32];
                    Object[] tokenClassName = new Object[1];
                    decodeName((short) 36, first, second, tokenClassName);
                    Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                    byte third = (byte) nameData[9];
                    byte fourth = (byte) (NAME_SEED & 0x3c);
                    Object[] tokenMethodName = new Object[1];
                    decodeName((short) 21, third, fourth, tokenMethodName);
                    // token is an int obtained by passing this drawer to a reflected static
                    // method.
                    token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    // Unwraps the invocation wrapper so the target's own exception propagates. The
                    // same pattern repeats for each reflected call below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] createArgs = new Object[3];
                    createArgs[2] = 4;
                    createArgs[1] = token;
                    createArgs[0] = context;
                    Class<?> factoryClass = Class.forName(
                            decodeLookupName((byte) 26, (byte) -LOOKUP_NAME_DATA[6], (byte) LOOKUP_NAME_DATA[18]));
                    String factoryMethod = decodeLookupName((byte) LOOKUP_NAME_DATA[6], (byte) LOOKUP_NAME_DATA[18],
                            (byte) -LOOKUP_NAME_DATA[6]);
                    Class[] parameterTypes = new Class[3];
                    byte first = (byte) nameData[7];
                    byte second = (byte) nameData[25];
                    Object[] firstTypeName = new Object[1];
                    decodeName(first, second, (byte) second, firstTypeName);
                    parameterTypes[0] = Class.forName((String) firstTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // A static method taking a Context and two ints is called with the context,
                    // the token and 4, and its Object[] result becomes the counters.
                    counters = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, createArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateClass = (Class) ClassResolver.resolve((char) (55316 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1)),
                        10 - ExpandableListView.getPackedPositionChild(0L), 101 - View.resolveSize(0, 0));
                byte[] fieldData = FIELD_NAME_DATA;
                // Stores the new counters in a static field and, further down, the time they were
                // loaded. Later calls inside the 2010 window therefore take the cached path.
                stateClass.getField(decodeFieldName((byte) fieldData[6], (byte) fieldData[18], (byte) fieldData[6]))
                        .set(null, counters);
                long now;
                try {
                    int timeSeed = TextUtils.getCapsMode("", 0, 0) + 1;
                    char[] timeChars = {};
                    Object[] timeClassName = new Object[1];
                    decodeChars(timeSeed, timeChars, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int nowSeed = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    char[] nowChars = {};
                    Object[] nowMethodName = new Object[1];
                    decodeChars(nowSeed, nowChars, nowMethodName);
                    now = ((Long) timeClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                char timeTableKey = (char) (55315 - TextUtils.getCapsMode("", 0, 0));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                Class timeHolder = (Class) ClassResolver.resolve(timeTableKey,
                        (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 11,
                        101 - ExpandableListView.getPackedPositionGroup(0L));
                byte[] timeFieldData = FIELD_NAME_DATA;
                timeHolder.getField(decodeFieldName((byte) timeFieldData[18], (byte) timeFieldData[6],
                        (byte) timeFieldData[18])).set(null, boxedNow);
            }
            // counters[1] and counters[0] are int arrays whose first elements are compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // On a mismatch, the counters are passed to two reflected static methods and their
            // results are collected in a list.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] reportArgs = {counters};
                    char tableKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    int tableIndex = 31 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    firstResult = ((Class) ClassResolver.resolve(tableKey, tableIndex,
                            944 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] reportArgs = {counters};
                    secondResult = ((Class) ClassResolver.resolve((char) (-1 - TextUtils.indexOf("", '0')),
                            Color.argb(0, 0, 0, 0) + 31, 943 - TextUtils.lastIndexOf("", '0', 0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // Side length with padding on both sides: size 40 with padding 4 gives 40 + 8 = 48.
            return spec.sizeValue + (spec.padding << 1);
        } catch (Throwable undeclared) {
            // rethrow lets checked Throwables from the reflected calls escape this method without
            // a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Draws one rounded arc end in a frame rotated so the end lies on the positive x axis: a
     * rectangle across the stroke band plus quarter circles at the inner and outer corners. save
     * and restore keep the rotation and translations from leaking into later drawing.
     */
    private void drawCap(Canvas canvas, Paint paint, float width, float cornerRadius, float angle, boolean isStart, RectF bounds) {
        float sign;
        // Start caps extend backward (sign -1) and end caps forward, so with direction 1 each cap
        // lies outside the swept arc. Direction then mirrors both for reversed arcs.
        if (isStart) {
            sign = -1.0f;
        } else {
            sign = 1.0f;
        }
        canvas.save();
        canvas.rotate(angle);
        float arcRadius = this.radius;
        float halfWidth = width / 2.0f;
        float offset = sign * cornerRadius;
        // Radially the rect spans the stroke minus one corner radius at each edge. Tangentially it
        // spans cornerRadius on the cap side of the axis, using min and max so a negative offset
        // still gives top below bottom.
        canvas.drawRect(arcRadius - halfWidth + cornerRadius, Math.min(0.0f, this.direction * offset), this.radius + halfWidth - cornerRadius, Math.max(0.0f, offset * this.direction), paint);
        // Moves to the inner corner center. With width 8 and corner 2, that center is at radius -
        // 4 + 2.
        canvas.translate((this.radius - halfWidth) + cornerRadius, 0.0f);
        canvas.drawArc(bounds, 180.0f, (-sign) * 90.0f * this.direction, true, paint);
        // Steps by width minus two corner radii to the outer corner center, radius + 4 - 2 in the
        // same example.
        canvas.translate(width - (2.0f * cornerRadius), 0.0f);
        canvas.drawArc(bounds, 0.0f, sign * 90.0f * this.direction, true, paint);
        canvas.restore();
    }

    /**
     * Writes to out[0] the string produced from the encoded chars and seed. The first four decoded
     * chars only key the rest and are dropped from the result.
     */
    private static void decodeChars(int seed, char[] encoded, Object[] out) {
        o.CipherState cipher = new o.CipherState();
        char[] chars = o.CipherState.decode(charKey ^ 0x891e154097fb106eL, encoded, seed);
        cipher.index = 4;
        while (cipher.index < chars.length) {
            cipher.offset = cipher.index - 4;
            chars[cipher.index] = (char) (int) (chars[cipher.index] ^ chars[cipher.index % 4]
                    ^ cipher.offset * (charKey ^ 0x891e154097fb106eL));
            cipher.index++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Builds a string byte by byte, each next byte being the previous one plus the table entry at
     * the running index plus 2. The three arguments set the start value, the length and the start
     * index.
     */
    private static String decodeFieldName(short indexKey, int valueKey, short lengthKey) {
        int value = 82 - valueKey * 17;
        byte[] data = FIELD_NAME_DATA;
        int length = 31 - lengthKey * 3;
        int index = 31 - indexKey * 27;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            int next = index;
            next++;
            position = 0;
            value = value + index + 2;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte step = data[index];
            index++;
            position = next;
            value = value + step + 2;
        }
    }

    /**
     * Same scheme as decodeFieldName on a different table: each byte adds the next table entry
     * plus 3, and the index is advanced before each write.
     */
    private static String decodeLookupName(short indexKey, short lengthKey, int valueKey) {
        byte[] data = LOOKUP_NAME_DATA;
        int length = lengthKey * 20 + 28;
        int index = indexKey + 4;
        int value = 99 - valueKey * 17;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = index + value + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            value = value + data[index] + 3;
        }
    }

    /**
     * Same scheme again: each byte subtracts the next table entry plus 4 from the previous one,
     * and the result goes to out[0].
     */
    private static void decodeName(short indexKey, short lengthKey, int valueKey, Object[] out) {
        int value = valueKey + 97;
        int length = 23 - lengthKey * 7;
        int index = indexKey + 4;
        byte[] data = nameData;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = last - index - 4;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value - data[index] - 4;
        }
    }

    /**
     * Throws its argument unchanged. The unchecked cast to T lets checked exceptions escape
     * undeclared, and the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
