/*
 * Drives the annotation-creation property inspector for a bound CreationModeController.
 * bindController stores the controller, builds a t0 from it and registers the anonymous
 * creation-mode listener. updateInspector asks that t0 for the views of the active tool and
 * variant, and then shows them with a title or hides the inspector. The listener refreshes the
 * inspector on a mode change and hides it on exit. Before refreshing, it loads or rebuilds a state
 * array through reflection, caching the array and a time stamp in static fields of a class
 * obtained from ClassResolver. unbindController undoes the binding, and bindController always
 * unbinds first, so an earlier binding is dropped before a new one is added.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one bound controller at a time; the listener and the s0 instance made in the
 * constructor last for the whole life of the object.
 */
public final class DefaultCreationInspectorController extends BaseInspectorController implements CreationInspectorController {

    /**
     * One listener instance made once in the constructor, so the reference added in bindController
     * is the same one removed in unbindController.
     */
    private final AnnotationEvents.CreationModeListener creationModeListener;
    /**
     * Built from the bound controller in bindController and cleared in unbindController; while
     * null, updateInspector hides the inspector and hasInspectorViews returns false.
     */
    private t0 provider;
    /**
     * Currently bound controller, or null when unbound; isControllerBound reports exactly this.
     */
    private CreationModeController controller;
    /**
     * Created once as an s0 and written into the property inspector on every refresh that shows
     * views.
     */
    private final PropertyInspector.AudioAttributesCompatParcelizer annotationInspector;

    /**
     * No controller is bound after construction, so the inspector has nothing to show until
     * bindController runs.
     */
    public DefaultCreationInspectorController(Context context, InspectorCoordinator rumAttributeConsumer) {
        super(context, rumAttributeConsumer);
        // Refreshes on a mode change, does nothing on entry and hides on exit; its static tables
        // and keys feed only the name decoders declared inside it.
        this.creationModeListener = new AnnotationEvents.CreationModeListener() {
            // Encoded tables, seeds and keys read by decodeString, decodeFieldName,
            // decodeReflectionName and decodeShortName; OFFSET_KEY, CHAR_KEY and LENGTH_KEY are
            // each XORed with the same 64-bit constant before use.
            private static short[] STRING_SHORTS;
            public static final byte[] REFLECTION_NAME_DATA = {};
            public static final int REFLECTION_NAME_SEED;
            public static final byte[] FIELD_NAME_DATA;
            public static final int FIELD_NAME_SEED;
            private static byte[] SHORT_NAME_DATA;
            public static final int SHORT_NAME_SEED;
            private static int OFFSET_KEY;
            private static int CHAR_KEY;
            private static byte[] STRING_BYTES;
            private static int LENGTH_KEY;

            static {
                REFLECTION_NAME_SEED = 233;
                FIELD_NAME_DATA = new byte[]{};
                FIELD_NAME_SEED = 197;
                SHORT_NAME_DATA = new byte[]{};
                SHORT_NAME_SEED = 200;
                OFFSET_KEY = 2072933758;
                CHAR_KEY = 1197552326;
                STRING_BYTES = new byte[]{};
                LENGTH_KEY = -1669894252;
            }

            // Runs on every creation-mode change; any Throwable from the reflective work is
            // rethrown unchanged through sneakyThrow, so the method needs no throws clause, and
            // the normal path ends in updateInspector.
            @Override
            public final void onChangeAnnotationCreationMode(CreationModeController announcer) {
                try {
                    // Reads a cached state array through reflection, or rebuilds it when the cached
                    // time stamp is missing or stale; differing entries end in an out-of-range index.
                    Object[] state;
                    // Two labelled blocks pick where state comes from: break reload jumps to the
                    // rebuild path that fetches an application context, while break loaded skips
                    // the rebuild and goes straight to the comparison.
                    loaded: {
                        reload: {
                            try {
                                // complexToFloat(0) is 0, so the sign term is 0 and the char
                                // argument is 55315; indexOf on an empty string gives -1, making
                                // the second argument 11, and Color.rgb(0,0,0) plus 16777317 gives
                                // 101.
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class holderClass = (Class) ClassResolver.resolve((char) ((complexToFloat > 0.0F ? 1
                                        : complexToFloat == 0.0F ? 0 : -1) + 55315), TextUtils.indexOf("", '0', 0) + 12,
                                        Color.rgb(0, 0, 0) + 16777317);
                                // The stamp field's name is decoded with a key and shift taken
                                // from fixed positions of FIELD_NAME_DATA; getLong(null) reads it
                                // as a static long.
                                byte nameKey = (byte) -FIELD_NAME_DATA[18];
                                byte nameShift = (byte) FIELD_NAME_DATA[6];
                                long stamp = holderClass.getField(decodeFieldName(nameKey, nameShift, (byte) nameShift)).getLong(null);
                                // A stamp of -1 marks state that was never stored, which forces a
                                // rebuild.
                                if (stamp == -1L) {
                                    break reload;
                                }
                                // Cached state stays usable until the clock passes the stamp by
                                // 1962; a stamp of 10000 gives a deadline of 11962, so a clock
                                // reading of 12000 forces a reload.
                                long deadline = stamp + 1962L;
                                // Each decoder argument is a fixed constant nudged by a platform
                                // value; a minimum fling velocity below 65536 shifts right by 16
                                // to 0, so classKey is 3.
                                byte classKey = (byte) (3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                int classStart = View.getDefaultSize(0, 0) + 403105064;
                                int classChar = 619291393 - View.resolveSizeAndState(0, 0, 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                // A positive global-action timeout has sign 1, making classLength
                                // -28.
                                int classLength = -27 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                short classShift = (short) (118 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                Object[] className = new Object[1];
                                decodeString(classKey, classStart, classChar, classLength, classShift, className);
                                // The decoded class supplies a static no-argument method whose
                                // Long result is the current clock value compared against the
                                // deadline.
                                Class<?> clockClass = Class.forName((String) className[0]);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                byte methodKey = (byte) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 62);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int methodStart = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 403105084;
                                int methodChar = 619291397 - (android.os.Process.myTid() >> 22);
                                int methodLength = -35 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                short methodShift = (short) (-127 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                Object[] methodName = new Object[1];
                                decodeString(methodKey, methodStart, methodChar, methodLength, methodShift, methodName);
                                if (deadline < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break reload;
                                }
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            // Fresh-cache path: the same holder class is resolved again, and the
                            // state field is named by the same two FIELD_NAME_DATA bytes as the
                            // stamp field but with key and shift in swapped roles.
                            Class holderClass = (Class) ClassResolver.resolve((char) (55315
                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11,
                                    android.os.Process.getGidForName("") + 102);
                            byte[] fieldData = FIELD_NAME_DATA;
                            byte nameKey = (byte) fieldData[6];
                            byte nameShift = (byte) -fieldData[18];
                            state = (Object[]) holderClass.getField(decodeFieldName(nameKey, nameShift, (byte) nameShift)).get(null);
                            break loaded;
                        }
                        // Rebuild path: a class name and a static method name are decoded, and
                        // that method is called with no arguments to obtain a Context.
                        byte classKey = (byte) (Drawable.resolveOpacity(0, 0) + 89);
                        int classStart = 403105099 - ExpandableListView.getPackedPositionType(0L);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int classChar = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 619291393;
                        int classLength = ExpandableListView.getPackedPositionChild(0L) - 23;
                        short classShift = (short) (-113 - Color.argb(0, 0, 0, 0));
                        Object[] className = new Object[1];
                        decodeString(classKey, classStart, classChar, classLength, classShift, className);
                        Class<?> appClass = Class.forName((String) className[0]);
                        byte methodKey = (byte) ((ViewConfiguration.getTapTimeout() >> 16) - 127);
                        int methodStart = 403105124 - ExpandableListView.getPackedPositionGroup(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int methodChar = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 619291394;
                        int methodLength = -33 - TextUtils.indexOf("", '0', 0);
                        short methodShift = (short) (TextUtils.indexOf("", "", 0, 0) - 1);
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodStart, methodChar, methodLength, methodShift, methodName);
                        Context appContext = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                        // Reduces the returned context to its application context before the state
                        // is built from it.
                        if (appContext != null) {
                            appContext = appContext.getApplicationContext();
                        }
                        // With no context nothing can be rebuilt, so the inspector is refreshed
                        // without the comparison and neither cache field is changed.
                        if (appContext == null) {
                            DefaultCreationInspectorController.this.updateInspector();
                            return;
                        }
                        int token;
                        // Calls a static one-argument method of a decoded helper class with this
                        // listener as the argument; its Integer result becomes the token for the
                        // next call.
                        try {
                            Object[] args = {this};
                            byte nameBase = (byte) -SHORT_NAME_DATA[32];
                            byte nameLength = (byte) SHORT_NAME_DATA[9];
                            byte nameStart = (byte) SHORT_NAME_DATA[25];
                            Object[] helperName = new Object[1];
                            decodeShortName(nameBase, nameLength, nameStart, helperName);
                            Class<?> helperClass = Class.forName((String) helperName[0]);
                            byte methodBase = (byte) (SHORT_NAME_SEED & 0x3e);
                            byte methodNameLength = (byte) SHORT_NAME_DATA[9];
                            byte methodNameStart = (byte) -SHORT_NAME_DATA[31];
                            Object[] helperMethod = new Object[1];
                            decodeShortName(methodBase, methodNameLength, methodNameStart, helperMethod);
                            token = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Builds the state array from a decoded static method taking (context
                        // type, int, int); getMethod needs the exact declared types, so the first
                        // one is itself a decoded class name.
                        try {
                            Object[] args = new Object[3];
                            // Filled last to first, but positions match parameterTypes: context,
                            // token, then the constant 4.
                            args[2] = 4;
                            args[1] = token;
                            args[0] = appContext;
                            byte classNameKey = (byte) REFLECTION_NAME_DATA[17];
                            byte classNameShift = (byte) classNameKey;
                            Class<?> helperClass = Class.forName(decodeReflectionName(classNameKey, classNameShift, (byte) classNameShift));
                            byte methodNameKey = (byte) (REFLECTION_NAME_DATA[17] - 1);
                            byte methodNameShift = (byte) methodNameKey;
                            String helperMethod = decodeReflectionName(methodNameKey, methodNameShift, (byte) methodNameShift);
                            Class[] parameterTypes = new Class[3];
                            byte typeBase = (byte) SHORT_NAME_DATA[25];
                            byte typeLength = (byte) typeBase;
                            Object[] typeName = new Object[1];
                            decodeShortName(typeBase, typeLength, (byte) (typeLength | 0x25), typeName);
                            parameterTypes[0] = Class.forName((String) typeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            state = (Object[]) helperClass.getMethod(helperMethod, parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stores the new state in the holder's static field so later calls can
                        // take the cached path while the stamp is within its window.
                        Class holderClass = (Class) ClassResolver.resolve((char) (View.resolveSize(0, 0) + 55315),
                                11 - (ViewConfiguration.getScrollBarSize() >> 8), MotionEvent.axisFromString("") + 102);
                        byte[] fieldData = FIELD_NAME_DATA;
                        byte nameKey = (byte) fieldData[6];
                        byte nameShift = (byte) -fieldData[18];
                        holderClass.getField(decodeFieldName(nameKey, nameShift, (byte) nameShift)).set(null, state);
                        // The new stamp comes from the same clock class and method that the
                        // freshness check reads.
                        long currentTime;
                        try {
                            byte clockClassKey = (byte) (2 - TextUtils.indexOf("", '0', 0, 0));
                            int clockClassStart = 403105064 - KeyEvent.getDeadChar(0, 0);
                            float maxVolumeAgain = AudioTrack.getMaxVolume();
                            int clockClassChar = (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) + 619291392;
                            int clockClassLength = TextUtils.lastIndexOf("", '0') - 27;
                            short clockClassShift = (short) (117 - TextUtils.getOffsetAfter("", 0));
                            Object[] clockClassName = new Object[1];
                            decodeString(clockClassKey, clockClassStart, clockClassChar, clockClassLength, clockClassShift, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            byte clockMethodKey = (byte) (ExpandableListView.getPackedPositionChild(0L) + 62);
                            int clockMethodStart = Color.alpha(0) + 403105085;
                            int clockMethodChar = 619291445 - AndroidCharacter.getMirror('0');
                            int clockMethodLength = (ViewConfiguration.getTouchSlop() >> 8) - 35;
                            short clockMethodShift = (short) (-127 - (ViewConfiguration.getScrollBarSize() >> 8));
                            Object[] clockMethodName = new Object[1];
                            decodeString(clockMethodKey, clockMethodStart, clockMethodChar, clockMethodLength, clockMethodShift, clockMethodName);
                            currentTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Field.set unboxes this Long into the long field that getLong reads on
                        // the next call.
                        Long timestamp = currentTime;
                        // indexOf on an empty string gives -1, so holderId is 55315, and both
                        // elapsed-time signs are 1 once the clock has run, giving 11 and 101, the
                        // same arguments as the other holder lookups.
                        char holderId = (char) (55314 - TextUtils.indexOf("", '0', 0, 0));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long secondElapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class stampHolderClass = (Class) ClassResolver.resolve(holderId,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10,
                                102 - (secondElapsedRealtimeNanos < 0L ? -1 : secondElapsedRealtimeNanos == 0L ? 0 : 1));
                        byte[] stampFieldData = FIELD_NAME_DATA;
                        byte stampKey = (byte) -stampFieldData[18];
                        byte stampShift = (byte) stampFieldData[6];
                        stampHolderClass.getField(decodeFieldName(stampKey, stampShift, (byte) stampShift)).set(null, timestamp);
                    }
                    // state[0] and state[1] must each be int arrays; when their first elements
                    // match, only updateInspector runs after this point.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        // On a mismatch, two static methods of a resolved class are each called
                        // with the whole state array, and their results are collected in results.
                        List<Object> results = new ArrayList<>();
                        Object first;
                        try {
                            Object[] args = {state};
                            // indexOf of an empty string in an empty string is 0, so resolverId is
                            // char 0; MeasureSpec.getSize(0) is 0, making the third argument 944.
                            char resolverId = (char) TextUtils.indexOf("", "");
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            first = ((Class) ClassResolver.resolve(resolverId,
                                    32 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    View.MeasureSpec.getSize(0) + 944))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        results.add(first);
                        Object second;
                        try {
                            Object[] args = {state};
                            second = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getTouchSlop() >> 8),
                                    31 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    Gravity.getAbsoluteGravity(0, 0) + 944))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        results.add(second);
                        // For actual 5 the index is 5*4%2-1 = -1; because n*(n-1) is even for any
                        // n, the index is -1 whenever this line is reached, so the access throws
                        // before the Toast is made.
                        int[] marker = new int[actual];
                        int last = actual - 1;
                        marker[last] = 1;
                        Toast.makeText(null, marker[actual * last % 2 - 1], 1).show();
                    }
                    // Reached when the entries match, or when the context was missing.
                    DefaultCreationInspectorController.this.updateInspector();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Entering the mode changes nothing here; inspector content comes from
            // onChangeAnnotationCreationMode and onPreparePropertyInspector.
            @Override
            public final void onEnterAnnotationCreationMode(CreationModeController announcer) {
            }

            // Leaving the mode only hides the inspector; the controller stays bound until
            // unbindController.
            @Override
            public final void onExitAnnotationCreationMode(CreationModeController announcer) {
                DefaultCreationInspectorController.this.hideInspector();
            }

            // Decodes a string from the encrypted byte or short table.
            private static void decodeString(byte xorKey, int start, int firstChar, int length, short shift, Object[] out) {
                DecoderState state = new DecoderState();
                StringBuilder builder = new StringBuilder();
                // count is the given length adjusted by the XORed LENGTH_KEY; only when it comes
                // to -1 is the real length read from the table itself, at start plus the XORed
                // offset key.
                int count = length + (int) (LENGTH_KEY ^ 0x68057ddb9c776fa6L);
                int fromTable;
                if (count == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] data = STRING_BYTES;
                    if (data != null) {
                        int size = data.length;
                        byte[] decoded = new byte[size];
                        for (int index = 0; index < size; index++) {
                            decoded[index] = (byte) (int) (data[index] ^ 0x68057ddb9c776fa6L);
                        }
                        data = decoded;
                    }
                    if (data != null) {
                        // STRING_BYTES is read when it is set and STRING_SHORTS otherwise; the
                        // XORed copy built above only decides which table applies.
                        count = (byte) ((byte) (int) (STRING_BYTES[start
                                + (int) (OFFSET_KEY ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                                + (int) (LENGTH_KEY ^ 0x68057ddb9c776fa6L));
                    } else {
                        count = (short) ((short) (int) (STRING_SHORTS[start
                                + (int) (OFFSET_KEY ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                                + (int) (LENGTH_KEY ^ 0x68057ddb9c776fa6L));
                    }
                }
                // A non-positive count yields an empty string. Otherwise each later char is the
                // previous char plus a table entry shifted and XORed with xorKey; for example,
                // previous 'a' with entry 1, shift 0 and xorKey 0 gives 'b'.
                if (count > 0) {
                    // The walk runs backwards, reading count-1 entries; adding fromTable keeps it
                    // from reading the length entry at start plus the offset key.
                    state.index = start + count - 2 + (int) (OFFSET_KEY ^ 0x68057ddb9c776fa6L)
                            + fromTable;
                    state.current = (char) (firstChar + (int) (CHAR_KEY ^ 0x68057ddb9c776fa6L));
                    builder.append(state.current);
                    state.previous = state.current;
                    byte[] data = STRING_BYTES;
                    if (data != null) {
                        int size = data.length;
                        byte[] decoded = new byte[size];
                        for (int index = 0; index < size; index++) {
                            decoded[index] = (byte) (int) (data[index] ^ 0x68057ddb9c776fa6L);
                        }
                        data = decoded;
                    }
                    int useBytes = data != null ? 1 : 0;
                    state.count = 1;
                    while (state.count < count) {
                        if (useBytes != 0) {
                            byte value = (byte) (int) (STRING_BYTES[state.index--]
                                    ^ 0x68057ddb9c776fa6L);
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                        } else {
                            short value = (short) (int) (STRING_SHORTS[state.index--]
                                    ^ 0x68057ddb9c776fa6L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The result is returned through out[0], which callers read back and cast to
                // String.
                out[0] = builder.toString();
            }

            // Builds a byte string whose start index, first value and length are linear in the
            // arguments; startFactor 1, valueFactor 1 and lengthFactor 0 give index 3, first byte
            // 65 and length 28, and index is advanced before each read, so data[4] comes first.
            private static String decodeFieldName(int startFactor, short valueFactor, byte lengthFactor) {
                int index = 30 - startFactor * 27;
                int length = lengthFactor * 3 + 28;
                byte[] data = FIELD_NAME_DATA;
                int value = 82 - valueFactor * 17;
                byte[] chars = new byte[length];
                int last = length - 1;
                int position;
                if (data == null) {
                    value = last + -value + 2;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    // Each later byte is the previous value minus the next data byte plus 2; new
                    // String(chars, 0) turns each byte into a char with high byte 0.
                    chars[position] = (byte) value;
                    if (position == last) {
                        return new String(chars, 0);
                    }
                    position++;
                    index++;
                    value = value + -data[index] + 2;
                }
            }

            // Same scheme with different coefficients and a step of minus the data byte minus 6;
            // valueFactor 0, startFactor 1 and lengthFactor 1 give first byte 65, index 4 and
            // length 15, and here data[index] is read before index advances.
            private static String decodeReflectionName(byte valueFactor, short startFactor, byte lengthFactor) {
                int index = 18 - startFactor * 14;
                int value = valueFactor * 46 + 65;
                byte[] data = REFLECTION_NAME_DATA;
                int length = 31 - lengthFactor * 16;
                byte[] chars = new byte[length];
                int last = length - 1;
                int position;
                if (data == null) {
                    int previousIndex = index;
                    index++;
                    value = previousIndex + -last - 6;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    chars[position] = (byte) value;
                    int next = position + 1;
                    if (position == last) {
                        return new String(chars, 0);
                    }
                    byte step = data[index];
                    index++;
                    value = value + -step - 6;
                    position = next;
                }
            }

            // Same scheme with a step of minus the data byte minus 4; charBase 0 starts at 97,
            // startOffset 1 starts reading at data[40], and lengthFactor 2 gives 23-14 = 9 chars,
            // written to out[0].
            private static void decodeShortName(byte charBase, byte lengthFactor, byte startOffset, Object[] out) {
                byte[] data = SHORT_NAME_DATA;
                int value = charBase + 97;
                int index = 41 - startOffset;
                int length = 23 - lengthFactor * 7;
                byte[] chars = new byte[length];
                int position;
                if (data == null) {
                    index++;
                    value = value + -length - 4;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    chars[position] = (byte) value;
                    if (next == length) {
                        out[0] = new String(chars, 0);
                        return;
                    }
                    byte step = data[index];
                    index++;
                    value = value + -step - 4;
                    position = next;
                }
            }

            // The unchecked cast to T lets a checked Throwable leave without a throws clause; it
            // never returns, and the RuntimeException return type only lets callers write throw
            // sneakyThrow(...).
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        // Gives the inspector a fixed view id from the app's resources.
        this.getInspector().setId(com.infiniti.meetings.R.id.pspdf__annotation_creation_inspector);
        this.annotationInspector = new s0(context, null);
    }

    /**
     * Shows views only when the base reports the inspector ready, a controller with an active tool
     * and variant is bound, and a provider exists; any other case, including an empty view list,
     * falls through to hideInspector.
     */
    private void updateInspector() {
        if (super.isInspectorReady() && this.controller != null && this.controller.getActiveAnnotationTool() != null && this.controller.getActiveAnnotationToolVariant() != null && this.provider != null) {
            List<InspectorView> views = this.provider.a(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
            if (!views.isEmpty()) {
                // The same s0 instance is written into the inspector on every refresh, before the
                // new views are set.
                this.getInspector().write(this.annotationInspector);
                this.getInspector().setInspectorViews(views, true);
                PropertyInspector inspector = this.getInspector();
                AnnotationTool activeAnnotationTool = this.controller.getActiveAnnotationTool();
                List<Integer> titleIds = kk.a_3;
                // The eraser and the two instant comment tools get fixed string resource ids;
                // every other tool's title id comes from kk.a applied to that tool's
                // initViewTreeOwners value.
                inspector.setTitle(activeAnnotationTool == AnnotationTool.ERASER ? 2132017455
                        : activeAnnotationTool != AnnotationTool.INSTANT_COMMENT_MARKER
                        && activeAnnotationTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                        ? kk.a(activeAnnotationTool.initViewTreeOwners) : 2132017460);
                return;
            }
        }

        this.hideInspector();
    }

    @Override
    public final boolean hasInspectorViews() {
        // Unlike updateInspector, this ignores inspector readiness and passes the variant to t0.b
        // even when it is null.
        return this.provider != null && this.controller != null && this.controller.getActiveAnnotationTool() != null && this.provider.b(this.controller.getActiveAnnotationTool(), this.controller.getActiveAnnotationToolVariant());
    }

    @Override
    public final void unbindController() {
        // When nothing is bound only the provider is cleared and the inspector hidden; the
        // listener is removed before controller is nulled because its annotation manager is
        // reached through that controller.
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.creationModeListener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }

        this.provider = null;
        this.hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector inspector) {
        // The base preparation runs first, then the refresh shows the active tool's views on the
        // newly prepared inspector if a controller is bound.
        super.onPreparePropertyInspector(inspector);
        this.updateInspector();
    }

    @Override
    public final void bindController(CreationModeController controller) {
        // The earlier binding is dropped first; controller and provider are set before the
        // listener is added, so a mode change arriving at once finds both, and onControllerBound
        // runs last, after the first refresh.
        this.unbindController();
        this.controller = controller;
        this.provider = new t0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.creationModeListener);
        this.updateInspector();
        this.onControllerBound();
    }

    @Override
    public final boolean isControllerBound() {
        return this.controller != null;
    }
}
