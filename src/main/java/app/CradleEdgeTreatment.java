/*
 * Supplies one edge of a Material shape. getEdgePath draws either a straight line or a line with a
 * rounded cut-out: the cut-out is sized from cradleDiameter plus cradleMargin, centred at the
 * given centre shifted by horizontalOffset, and has fillets of trackWidth scaled by interpolation.
 * resolveOffset returns horizontalOffset, but first reads a cached timestamp and a cached Object[]
 * state from classes found through ClassResolver and reflection. It rebuilds both when they are
 * missing or stale, then compares two ints held in the state. The four static decode helpers build
 * the reflected class and member names from the static tables and xorKey.
 */
package app;

import o.DecodeState;
import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
    public static final int blockSize = 69;
    public static final byte[] decodeTable = new byte[]{};
    public static final int decodeKey = 29;
    /**
     * Read by decodeEncodedName as its step table; resolveOffset also reads single bytes from it
     * as key arguments.
     */
    public static final byte[] encodedNames = new byte[]{};
    /**
     * Step table for decodeNameTable; resolveOffset also reads single bytes from it as start,
     * offset and length keys.
     */
    private static byte[] nameTable = new byte[]{};
    /**
     * resolveOffset masks this with 0xc to get the start byte for one decodeNameTable call.
     */
    public static final int seed = 123;
    /**
     * decodeChars subtracts the low 32 bits of this value XORed with a 64-bit constant from every
     * decoded char.
     */
    private static int xorKey = -589948695;
    /**
     * Added on both sides of the diameter, so the cut-out radius is (2 * margin + diameter) / 2.
     * The non-circular path also uses it to size its arcs.
     */
    public float cradleMargin;
    /**
     * Depth of the cut-out centre at full interpolation. The constructor rejects negative values
     * but accepts zero.
     */
    public float cradleVerticalOffset;
    /**
     * Shifts the cut-out centre away from the centre argument of getEdgePath. It starts at 0 and
     * is the value resolveOffset returns.
     */
    public float horizontalOffset;
    /**
     * -1 means unset, which selects the circular cut-out. When it is set, it also scales the arcs
     * of the non-circular cut-out.
     */
    public float previousAngle = -1.0f;
    /**
     * Zero, which is the default since the constructor does not set it, makes getEdgePath draw a
     * plain line.
     */
    public float cradleDiameter;
    /**
     * Fillet size at full interpolation, where interpolation runs from 0 to 1.
     */
    public float trackWidth;

    public CradleEdgeTreatment(float cradleMargin, float trackWidth, float cradleVerticalOffset) {
        this.cradleMargin = cradleMargin;
        this.trackWidth = trackWidth;
        // Only the vertical offset is validated; a negative margin or track width is stored as
        // given.
        if (cradleVerticalOffset < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
        this.horizontalOffset = 0.0f;
    }

    // Draws a straight edge, or one with a cut-out around the (offset) centre when a diameter is set.
    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        // Worked example used below: diameter 56, margin 8, trackWidth 4, cradleVerticalOffset 0,
        // interpolation 1. This gives cradleRadius 36 and cornerSize 4.
        float diameter = this.cradleDiameter;
        if (diameter == 0.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }
        float cradleRadius = (cradleMargin * 2.0F + diameter) / 2.0F;
        float cornerSize = interpolation * trackWidth;
        float cradleCenter = center + horizontalOffset;
        // The offset is blended from cradleVerticalOffset at interpolation 1 toward the radius at
        // interpolation 0. At 0 it equals the radius, so the check below draws a plain line and
        // the cut-out vanishes.
        float verticalOffset = cradleVerticalOffset * interpolation + (1.0F - interpolation) * cradleRadius;
        // Once the offset reaches the radius, the half-span below would be zero or the square root
        // of a negative number, so a straight line is drawn instead.
        if (verticalOffset / cradleRadius >= 1.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }
        float angleSetting = previousAngle;
        float scaledCorner = angleSetting * interpolation;
        int circular;
        // The circular path is taken when previousAngle is -1, or when twice previousAngle lies
        // within 0.1 of the diameter. With diameter 56, a previousAngle of 28 is circular, while
        // 20 gives |40 - 56| = 16 and is not.
        if (angleSetting != -1.0F && !(Math.abs(angleSetting * 2.0F - diameter) < 0.1F)) {
            circular = 0;
        } else {
            circular = 1;
        }
        float arcAdjustment;
        if (circular == 0) {
            arcAdjustment = 1.75F;
            // The non-circular path ignores the vertical offset and widens the arc offset by 1.75
            // degrees.
            verticalOffset = 0.0F;
        } else {
            arcAdjustment = 0.0F;
        }
        float outerDistance = cradleRadius + cornerSize;
        float innerDistance = verticalOffset + cornerSize;
        // This is where the fillet circles touch the cut-out circle. In the example, sqrt(40 * 40
        // - 4 * 4) is about 39.8, so the cut-out spans centre ± 39.8 along the edge.
        float halfSpan = (float) Math.sqrt(outerDistance * outerDistance - innerDistance * innerDistance);
        float leftEdge = cradleCenter - halfSpan;
        float rightEdge = cradleCenter + halfSpan;
        // In the example, atan(39.8 / 4) is about 84.3 degrees, which makes cutoutArcOffset about
        // 5.7 degrees.
        float cornerAngle = (float) Math.toDegrees(Math.atan(halfSpan / innerDistance));
        float cutoutArcOffset = 90.0F - cornerAngle + arcAdjustment;
        shapePath.lineTo(leftEdge, 0.0F);
        float cornerDiameter = cornerSize * 2.0F;
        // The left fillet sits on a circle of radius cornerSize just below the edge. It starts at
        // 270 degrees and sweeps cornerAngle.
        shapePath.addArc(leftEdge - cornerSize, 0.0F, leftEdge + cornerSize, cornerDiameter, 270.0F, cornerAngle);
        if (circular != 0) {
            // The oval is centred at (cradleCenter, -verticalOffset) with radius cradleRadius. The
            // arc starts at 180 - offset with a negative sweep, so it passes 90 degrees; in the
            // example it runs from 174.3 back to 5.7 degrees.
            shapePath.addArc(cradleCenter - cradleRadius, -cradleRadius - verticalOffset, cradleCenter + cradleRadius,
                    cradleRadius - verticalOffset, 180.0F - cutoutArcOffset, cutoutArcOffset * 2.0F - 180.0F);
        } else {
            float margin = cradleMargin;
            // scaledCorner is previousAngle times interpolation. It widens the two small arcs that
            // replace the single circular arc.
            float doubleCorner = scaledCorner * 2.0F;
            float cutoutLeft = cradleCenter - cradleRadius;
            float cutoutDepth = scaledCorner + margin;
            // The left arc sweeps half of the circular sweep, inside a box margin + 2 *
            // scaledCorner wide starting at the cut-out's left side.
            shapePath.addArc(cutoutLeft, -cutoutDepth, cutoutLeft + (margin + doubleCorner), cutoutDepth,
                    180.0F - cutoutArcOffset, (cutoutArcOffset * 2.0F - 180.0F) / 2.0F);
            float cutoutRight = cradleCenter + cradleRadius;
            float currentMargin = cradleMargin;
            // A straight segment joins the two arcs at depth margin + scaledCorner.
            shapePath.lineTo(cutoutRight - (currentMargin / 2.0F + scaledCorner), currentMargin + scaledCorner);
            float rightMargin = cradleMargin;
            float rightDepth = scaledCorner + rightMargin;
            // The right arc mirrors the left one from 90 degrees and ends at the cut-out's right
            // side.
            shapePath.addArc(cutoutRight - (doubleCorner + rightMargin), -rightDepth, cutoutRight, rightDepth, 90.0F,
                    cutoutArcOffset - 90.0F);
        }
        // The right fillet mirrors the left one: it starts at 270 - cornerAngle so that it ends at
        // 270 degrees, flat with the edge.
        shapePath.addArc(rightEdge - cornerSize, 0.0F, rightEdge + cornerSize, cornerDiameter, 270.0F - cornerAngle,
                cornerAngle);
        // Every branch ends at (length, 0), so the next edge continues from the same point.
        shapePath.lineTo(length, 0.0F);
    }

    // Checks values cached in dynamically resolved classes before returning the horizontal offset.
    public final float resolveOffset() {
        // The outer try funnels every Throwable, checked ones included, through rethrow, so
        // reflection failures leave this method unchanged even though it declares none.
        try {
            Object[] state;
            loaded:
            {
                // Breaking out of refresh rebuilds the state, and breaking out of loaded skips the
                // rebuild and uses the cached state. Either way, control reaches the int
                // comparison after the blocks.
                refresh:
                {
                    try {
                        char loaderKey = (char) (55315 - TextUtils.getTrimmedLength(""));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The holder class comes from ClassResolver, with the char and int
                        // arguments built from platform calls.
                        Class holderClass = (Class) ClassResolver.resolve(loaderKey,
                                12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                100 - TextUtils.indexOf("", '0', 0, 0));
                        byte startKey = (byte) decodeTable[18];
                        byte lengthKey = (byte) decodeTable[6];
                        long timestamp = holderClass.getField(decodeTableString(startKey, lengthKey, (byte) lengthKey))
                                .getLong(null);
                        // A stored timestamp of -1 means nothing has been cached yet, which forces
                        // a rebuild.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        // The cached state is reused while the value returned by the reflected
                        // method is at most timestamp + 1862. A larger value breaks out to the
                        // rebuild.
                        long limit = timestamp + 1862L;
                        int targetClassShift = ExpandableListView.getPackedPositionGroup(0L) + 10;
                        char[] targetClassChars = {};
                        int targetClassBase = 198 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int targetClassLength = 22 - TextUtils.getOffsetAfter("", 0);
                        Object[] targetClassName = new Object[1];
                        decodeChars(targetClassShift, targetClassChars, false, targetClassBase, targetClassLength,
                                targetClassName);
                        Class<?> targetClass = Class.forName((String) targetClassName[0]);
                        int targetMethodShift = 13 - (ViewConfiguration.getTouchSlop() >> 8);
                        char[] targetMethodChars = {};
                        int targetMethodBase = View.MeasureSpec.makeMeasureSpec(0, 0) + 202;
                        int targetMethodLength = 15 - TextUtils.getOffsetAfter("", 0);
                        Object[] targetMethodName = new Object[1];
                        decodeChars(targetMethodShift, targetMethodChars, true, targetMethodBase, targetMethodLength,
                                targetMethodName);
                        if (limit < ((Long) targetClass.getDeclaredMethod((String) targetMethodName[0]).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the staleness test is replaced by a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    Class cacheHolder = (Class) ClassResolver.resolve((char) (TextUtils.getCapsMode("", 0, 0) + 55315),
                            (android.os.Process.myPid() >> 22) + 11,
                            101 - ExpandableListView.getPackedPositionGroup(0L));
                    byte[] table = decodeTable;
                    byte startKey = (byte) table[6];
                    byte lengthKey = (byte) table[18];
                    // The cached Object[] state is read from a static field of the holder class.
                    state = (Object[]) cacheHolder.getField(decodeTableString(startKey, lengthKey, (byte) lengthKey))
                            .get(null);
                    break loaded;
                }
                int contextClassShift = 17 - ExpandableListView.getPackedPositionType(0L);
                char[] contextClassChars = {};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int contextClassBase = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 197;
                int contextClassLength = Color.rgb(0, 0, 0) + 16777242;
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassShift, contextClassChars, true, contextClassBase, contextClassLength,
                        contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodShift = 18 - View.MeasureSpec.getSize(0);
                char[] contextMethodChars = {};
                int contextMethodBase = KeyEvent.normalizeMetaState(0) + 205;
                int contextMethodLength = 18 - Drawable.resolveOpacity(0, 0);
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodShift, contextMethodChars, true, contextMethodBase, contextMethodLength,
                        contextMethodName);
                // Rebuilding needs a Context, which comes from a reflected static no-argument
                // method and is then narrowed to its application context.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a Context, the method returns early: the cache is not rebuilt and
                    // the int comparison is skipped.
                    return horizontalOffset;
                }
                int objectCode;
                try {
                    Object[] codeArgs = {this};
                    byte codeClassStart = (byte) nameTable[32];
                    byte codeClassLength = (byte) nameTable[7];
                    Object[] codeClassName = new Object[1];
                    decodeNameTable(codeClassStart, (byte) 37, codeClassLength, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte codeMethodStart = (byte) (seed & 0xc);
                    byte codeMethodOffset = (byte) nameTable[35];
                    byte codeMethodLength = (byte) nameTable[7];
                    Object[] codeMethodName = new Object[1];
                    decodeNameTable(codeMethodStart, codeMethodOffset, codeMethodLength, codeMethodName);
                    // An int code for this instance comes from a reflected static method that
                    // takes one Object argument.
                    objectCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class)
                            .invoke(null, codeArgs);
                } catch (Throwable e) {
                    // The cause, for example the target of an InvocationTargetException, is
                    // rethrown when present; otherwise the reflection error itself is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the context, the instance code and 4. They match the
                    // parameter types built below: a class named through decodeNameTable, then int
                    // and int.
                    Object[] lookupArgs = new Object[3];
                    lookupArgs[2] = 4;
                    lookupArgs[1] = objectCode;
                    lookupArgs[0] = context;
                    byte classKey = (byte) (encodedNames[17] - 1);
                    Class<?> lookupClass = Class.forName(
                            decodeEncodedName(classKey, (byte) classKey, (byte) -encodedNames[17]));
                    byte methodKey = (byte) encodedNames[17];
                    String lookupMethod = decodeEncodedName(methodKey, (byte) methodKey, (byte) -encodedNames[43]);
                    Class[] parameterTypes = new Class[3];
                    byte typeKey = (byte) nameTable[25];
                    byte typeOffset = (byte) typeKey;
                    Object[] typeName = new Object[1];
                    decodeNameTable(typeKey, typeOffset, (byte) typeOffset, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The reflected static method returns the new Object[] state.
                    state = (Object[]) lookupClass.getMethod(lookupMethod, parameterTypes).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheHolder = (Class) ClassResolver.resolve(
                        (char) (55314 - (byte) KeyEvent.getModifierMetaStateMask()),
                        View.getDefaultSize(0, 0) + 11, 101 - View.MeasureSpec.getSize(0));
                byte[] table = decodeTable;
                byte startKey = (byte) table[6];
                byte lengthKey = (byte) table[18];
                // The new state is stored first. The current value is then fetched and saved as
                // the timestamp, so calls inside the window reuse this state.
                cacheHolder.getField(decodeTableString(startKey, lengthKey, (byte) lengthKey)).set(null, state);
                long currentValue;
                try {
                    int sourceClassShift = 9 - TextUtils.indexOf("", '0', 0, 0);
                    char[] sourceClassChars = {};
                    int sourceClassBase = ExpandableListView.getPackedPositionType(0L) + 198;
                    int sourceClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22;
                    Object[] sourceClassName = new Object[1];
                    decodeChars(sourceClassShift, sourceClassChars, false, sourceClassBase, sourceClassLength,
                            sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int sourceMethodShift = 13 - ExpandableListView.getPackedPositionType(0L);
                    char[] sourceMethodChars = {};
                    int sourceMethodBase = View.MeasureSpec.getMode(0) + 202;
                    int sourceMethodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 15;
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(sourceMethodShift, sourceMethodChars, true, sourceMethodBase, sourceMethodLength,
                            sourceMethodName);
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                char holderKey = (char) (55315 - TextUtils.indexOf("", "", 0, 0));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timestampHolder = (Class) ClassResolver.resolve(holderKey,
                        12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        101 - View.resolveSizeAndState(0, 0, 0));
                byte[] keys = decodeTable;
                byte timestampStart = (byte) keys[18];
                byte timestampLength = (byte) keys[6];
                timestampHolder.getField(decodeTableString(timestampStart, timestampLength, (byte) timestampLength))
                        .set(null, boxedValue);
            }
            // Both state[0] and state[1] must be int arrays with at least one element; otherwise a
            // ClassCastException or an index error escapes through rethrow.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch, two reflected static methods on a resolved class each receive the
            // state array, and their results are gathered into a list.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {state};
                    char reporterKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    firstReport = ((Class) ClassResolver.resolve(reporterKey,
                            32 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            944 - (ViewConfiguration.getScrollBarSize() >> 8)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {state};
                    float length = PointF.length(0.0F, 0.0F);
                    float maxVolume = AudioTrack.getMaxVolume();
                    secondReport = ((Class) ClassResolver.resolve(
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            32 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            944 - (android.os.Process.myTid() >> 22)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // The offset itself is never changed here; only the checks above can keep it from
            // being returned.
            return horizontalOffset;
        } catch (Throwable undeclared) {
            // rethrow always throws, so this return statement is never completed.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the char data, then optionally rotates and reverses it.
    private static void decodeChars(int shift, char[] source, boolean reverse, int base, int length, Object[] out) {
        // Each output char is source char + base minus the xorKey-derived int, with char
        // arithmetic wrapping modulo 65536. source must hold at least length chars and shift must
        // not exceed length, otherwise System.arraycopy or the index access throws.
        DecodeState state = new DecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = source[state.index];
            decoded[state.index] = (char) (state.current + base);
            decoded[state.index] -= (int) (xorKey ^ 0x7814cd3adcd6188aL);
            state.index++;
        }
        // The string is rotated left by shift, so "abcde" with shift 2 becomes "cdeab". Reversing
        // it afterwards gives "baedc".
        if (shift > 0) {
            state.shift = shift;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }

    // Builds a string from running sums over decodeTable.
    private static String decodeTableString(short start, byte lengthKey, byte offsetKey) {
        // The output has lengthKey * 3 + 28 bytes and starts at start * 17 + 65. Each following
        // byte adds table[offset] + 2, with offset starting at offsetKey * 27 + 4. Example: start
        // 0 and a step byte of 3 give 65 followed by 70.
        int length = lengthKey * 3 + 28;
        int offset = offsetKey * 27 + 4;
        byte[] table = decodeTable;
        int value = start * 17 + 65;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = offset + last + 2;
            index = 0;
            offset++;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor with 0 maps each byte to the char of the same unsigned
                // value, 0 to 255.
                return new String(bytes, 0);
            }
            byte step = table[offset];
            index++;
            value = value + step + 2;
            offset++;
        }
    }

    // Builds a string from running differences over encodedNames.
    private static String decodeEncodedName(short start, int lengthKey, short offsetKey) {
        // The output starts at 111 - start * 46 and has lengthKey * 16 + 15 bytes. offset is
        // advanced before each read, so the first step reads table[offsetKey + 5]. Each byte is
        // the previous one minus table[offset] minus 6. Example: start 0 and step byte 10 give 111
        // then 95.
        int value = 111 - start * 46;
        byte[] table = encodedNames;
        int length = lengthKey * 16 + 15;
        int offset = offsetKey + 4;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            value = offset + -value - 6;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            offset++;
            if (next == length) {
                return new String(bytes, 0);
            }
            value = value + -table[offset] - 6;
            index = next;
        }
    }

    // Builds a string from running sums over nameTable.
    private static void decodeNameTable(byte start, byte offsetKey, byte lengthKey, Object[] out) {
        // The output starts at start + 97 and has 23 - lengthKey * 7 bytes. The first step reads
        // table[offsetKey + 4], and each byte is the previous one plus table[offset] minus 4.
        // Example: start 0 and step byte 5 give 97 then 98. The result is written to out[0].
        int value = start + 97;
        int length = 23 - lengthKey * 7;
        byte[] table = nameTable;
        int offset = offsetKey + 4;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            value = offset + value - 4;
            offset++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[offset] - 4;
            offset++;
            index = next;
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without being declared.
     * The RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
