/*
 * Handles a click by first running a check on cached values and then driving the ClickController.
 * The values array and the time it was fetched live in static fields of a class reached through
 * ClassResolver and are read and written by reflection. The array is fetched again through
 * reflective static calls when the stored time is -1 or more than 2040 ms old. When the first
 * entries of the array's first two int arrays differ, the click ends in an exception. Otherwise,
 * or when no Context is found, the controller is prepared on its first click or asked to handle
 * its target. Field, class and method names come from decodeString, decodeName and the
 * controller's decode helpers.
 */
package app;

import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class ControllerClickListener implements View.OnClickListener {
    /**
     * Byte table that decodeName walks. The field names used below come from decodeString reading
     * dataBlobA, and from decodeName reading this table.
     */
    public static final byte[] dataBlobD = new byte[]{};
    public static final int dataOffsetE = 24;
    public static final byte[] dataBlobA = new byte[]{};
    public static final int dataOffsetB = 181;
    /**
     * Controller this listener drives; it is also passed to the helper method that produces the
     * int code used when refetching the values.
     */
    private ClickController controller;

    @Override
    public final void onClick(View view) {
        try {
            ClickController controller = this.controller;
            // Reads the cached values, reloading them when missing or older than 2040 ms, and compares their first entries.
            check: {
                Object[] values;
                loaded: {
                    reload: {
                        try {
                            // Resolves the class whose static fields hold the fetch time and the
                            // values array. The same kind of lookup is repeated before each later
                            // field access.
                            char resolveKey = (char) (View.combineMeasuredStates(0, 0) + 55315);
                            float minVolume = AudioTrack.getMinVolume();
                            Class cacheClass = (Class) ClassResolver.resolve(resolveKey,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11,
                                    ImageFormat.getBitsPerPixel(0) + 102);
                            byte offsetCode = dataBlobA[6];
                            byte valueCode = dataBlobA[18];
                            // The fetch time is a static long; -1 means nothing has been fetched
                            // yet, so the values must be loaded. These decodeString arguments
                            // (A[6], A[18], A[18]) are the same ones used when the time is written
                            // at the end of the reload.
                            long cachedAt = cacheClass.getField(decodeString(offsetCode, valueCode, (byte) valueCode)).getLong(null);
                            if (cachedAt == -1L) {
                                break reload;
                            }
                            // Example: a fetch at 10,000 gives validUntil 12,040. A clock reading
                            // of 12,041 forces a reload, while 12,040 still uses the cache.
                            long validUntil = cachedAt + 2040L;
                            byte classTag = (byte) (Color.green(0) + 46);
                            int classBase = -1165619964 - MotionEvent.axisFromString("");
                            int classMask = (byte) KeyEvent.getModifierMetaStateMask() - 94827516;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int classCount = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 36;
                            short classStep = (short) (TextUtils.indexOf("", "", 0, 0) + 108);
                            Object[] className = new Object[1];
                            // decodeInto writes the decoded class name into slot 0 of the
                            // one-element array, which is then loaded by name.
                            ClickController.decodeInto(classTag, classBase, classMask, classCount, classStep, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            byte methodTag = (byte) (-33 - Color.blue(0));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int methodBase = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1165619942;
                            int methodMask = -94827513 - Color.blue(0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int methodCount = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 43;
                            float length = PointF.length(0.0F, 0.0F);
                            short methodStep = (short) (91 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                            Object[] methodName = new Object[1];
                            ClickController.decodeInto(methodTag, methodBase, methodMask, methodCount, methodStep, methodName);
                            // Calls the decoded no-argument static method of that class as the
                            // clock. The reload happens only when the clock is strictly past
                            // validUntil.
                            if (validUntil < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while reading the cache state turns into a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        // Cache is fresh. The values are read from the field named by
                        // decodeString(A[18], A[6], A[6]), the same field the reload path writes.
                        Class cacheClass = (Class) ClassResolver.resolve((char) (ExpandableListView.getPackedPositionGroup(0L) + 55315),
                                10 - TextUtils.lastIndexOf("", '0', 0),
                                100 - ExpandableListView.getPackedPositionChild(0L));
                        byte[] table = dataBlobA;
                        byte offsetCode = table[18];
                        byte valueCode = table[6];
                        values = (Object[]) cacheClass.getField(decodeString(offsetCode, valueCode, (byte) valueCode)).get(null);
                        break loaded;
                    }
                    // Reload path. It first needs a Context, obtained from a no-argument static
                    // method of a class whose name is decoded here.
                    byte classTag = (byte) (View.combineMeasuredStates(0, 0) - 24);
                    int classBase = (ViewConfiguration.getPressedStateDuration() >> 16) - 1165619928;
                    int classMask = -111604733 - Color.rgb(0, 0, 0);
                    int classCount = -32 - android.os.Process.getGidForName("");
                    short classStep = (short) (TextUtils.getCapsMode("", 0, 0) - 119);
                    Object[] className = new Object[1];
                    ClickController.decodeInto(classTag, classBase, classMask, classCount, classStep, className);
                    Class<?> contextOwner = Class.forName((String) className[0]);
                    byte methodTag = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 65);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int methodBase = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            - 1165619903;
                    int methodMask = -94827515 - View.resolveSizeAndState(0, 0, 0);
                    int methodCount = MotionEvent.axisFromString("") - 38;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    short methodStep = (short) (-122 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    Object[] methodName = new Object[1];
                    ClickController.decodeInto(methodTag, methodBase, methodMask, methodCount, methodStep, methodName);
                    Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    // The application Context is used in place of the one returned, when one is
                    // available.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context nothing can be fetched, so the whole check is skipped
                        // and the click goes straight to the controller handling below.
                        break check;
                    }
                    int controllerCode;
                    try {
                        Object[] arguments = {controller};
                        byte helperTag = (byte) ClickController.decodeTable[7];
                        byte helperKey = (byte) ClickController.decodeTable[25];
                        Object[] helperName = new Object[1];
                        ClickController.decodeNameInto(helperTag, helperKey, (byte) helperKey, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte helperMethodTag = (byte) ClickController.decodeTable[7];
                        byte helperMethodKey = (byte) ClickController.decodeTable[31];
                        Object[] helperMethod = new Object[1];
                        ClickController.decodeNameInto(helperMethodTag, (byte) helperMethodTag, helperMethodKey, helperMethod);
                        // A helper static method that takes one Object maps the controller to the
                        // int code passed on to the fetch below.
                        controllerCode = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflective calls wrap the target's own exception, so its cause is
                        // rethrown. This lets the invoked method's exception leave onClick
                        // unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments for the fetch, in the order (Context, controller code, 4),
                        // matching the parameter types (decoded class, int, int) built below.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = controllerCode;
                        arguments[0] = context;
                        byte ownerOffset = (byte) -dataBlobD[17];
                        // The owner class name is decoded with size one more than its offset, and
                        // that size is passed again as the starting value.
                        byte ownerSize = (byte) (ownerOffset + 1);
                        Class<?> ownerClass = Class.forName(decodeName(ownerOffset, ownerSize, (byte) ownerSize));
                        byte ownerMethodOffset = (byte) -dataBlobD[43];
                        byte ownerMethodSize = dataBlobD[17];
                        String ownerMethod = decodeName(ownerMethodOffset, ownerMethodSize, (byte) ownerMethodSize);
                        Class[] parameterTypes = new Class[3];
                        byte typeTag = (byte) ClickController.decodeTable[25];
                        byte typeKey = (byte) ClickController.decodeTable[1];
                        Object[] typeName = new Object[1];
                        ClickController.decodeNameInto(typeTag, typeKey, (byte) 37, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The fetched Object[] becomes the values compared below.
                        values = (Object[]) ownerClass.getMethod(ownerMethod, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class valuesClass = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 55315),
                            11 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 101);
                    byte[] table = dataBlobA;
                    byte offsetCode = table[18];
                    byte valueCode = table[6];
                    // Stores the values before the time, in the field the cache-hit path reads, so
                    // a later click within 2040 ms can reuse them.
                    valuesClass.getField(decodeString(offsetCode, valueCode, (byte) valueCode)).set(null, values);
                    long now;
                    try {
                        byte timeClassTag = (byte) (46 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        int timeClassBase = View.resolveSizeAndState(0, 0, 0) - 1165619963;
                        int timeClassMask = (android.os.Process.myPid() >> 22) - 94827517;
                        int timeClassCount = -35 - (android.os.Process.myTid() >> 22);
                        short timeClassStep = (short) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 108);
                        Object[] timeClassName = new Object[1];
                        ClickController.decodeInto(timeClassTag, timeClassBase, timeClassMask, timeClassCount, timeClassStep, timeClassName);
                        Class<?> clockClass = Class.forName((String) timeClassName[0]);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        byte timeMethodTag = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 34);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int timeMethodBase = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1165619942;
                        int timeMethodMask = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 94827513;
                        int timeMethodCount = -42 - View.resolveSizeAndState(0, 0, 0);
                        short timeMethodStep = (short) ((ViewConfiguration.getLongPressTimeout() >> 16) + 91);
                        Object[] timeMethodName = new Object[1];
                        ClickController.decodeInto(timeMethodTag, timeMethodBase, timeMethodMask, timeMethodCount, timeMethodStep, timeMethodName);
                        // Current time from the same kind of decoded clock method used for the
                        // freshness test.
                        now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    char timestampKey = (char) (55314 - TextUtils.indexOf("", '0', 0, 0));
                    int timestampRange = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class timestampClass = (Class) ClassResolver.resolve(timestampKey, timestampRange,
                            101 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    byte[] timestampTable = dataBlobA;
                    byte timestampOffset = timestampTable[6];
                    byte timestampValue = timestampTable[18];
                    // Writes the fetch time into the field read at the start, using the same
                    // decodeString arguments, so the next click's freshness test measures from
                    // here.
                    timestampClass.getField(decodeString(timestampOffset, timestampValue, (byte) timestampValue)).set(null, timestamp);
                }
                // Only the first int of each of the first two entries is compared. When they are
                // equal, the check ends here and the controller handling runs.
                int secondEntry = ((int[]) values[1])[0];
                int firstEntry = ((int[]) values[0])[0];
                if (firstEntry != secondEntry) {
                    List list = new ArrayList<>();
                    Object firstResult;
                    try {
                        // The values array is passed as one Object[] argument to a named static
                        // method of a resolved class, and the result is collected.
                        Object[] arguments = {values};
                        firstResult = ((Class) ClassResolver.resolve((char) (TextUtils.indexOf("", '0', 0) + 1),
                                31 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 944))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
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
                        Object[] arguments = {values};
                        secondResult = ((Class) ClassResolver.resolve((char) View.getDefaultSize(0, 0),
                                TextUtils.indexOf("", "", 0, 0) + 31, 944 - TextUtils.indexOf("", "")))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondResult);
                    // For any size n, n*(n-1) is even, so the index below is -1. Example:
                    // firstEntry 3 gives slots of length 3, lastSlot 2 and index 3*2%2-1 = -1,
                    // which throws ArrayIndexOutOfBoundsException before the toast is built. With
                    // firstEntry 0 the store at lastSlot -1 throws first, and a negative size
                    // throws NegativeArraySizeException here.
                    int[] slots = new int[firstEntry];
                    int lastSlot = firstEntry - 1;
                    slots[lastSlot] = 1;
                    Toast.makeText(null, slots[firstEntry * lastSlot % 2 - 1], 1).show();
                }
            }
            // The first click only prepares the controller. Later clicks act only when it is
            // enabled and has a target, creating the handler once and reusing it.
            if (!controller.ready.get()) {
                controller.prepare();
            } else if (controller.enabled && controller.getTarget() != null) {
                if (controller.handler == null) {
                    controller.handler = controller.createHandler();
                }
                controller.handler.handle(controller.getTarget());
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves onClick as it is, through the unchecked
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from dataBlobA.
    private static String decodeString(int offset, int first, short size) {
        // The first character is first*17+65 and the length is 31-size*3. Example: first 1 and
        // size 2 start at 82 and give 25 characters, reading deltas from offset*27+4 onward.
        int value = first * 17 + 65;
        int length = 31 - size * 3;
        int index = offset * 27 + 4;
        byte[] table = dataBlobA;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            value = index++ + value + 2;
        }
        // Each step stores the current value, then adds the next table byte plus 2 to get the next
        // character. The loop stops after writing position length-1.
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The hibyte of 0 in this String constructor maps each byte to a char from 0 to
                // 255.
                return new String(result, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta + 2;
        }
    }

    // Decodes a string from dataBlobD.
    private static String decodeName(short offset, byte size, short first) {
        // The first character is 111-first*46 and the length is size*16+15. Example: first 1 and
        // size 1 start at 65 and give 31 characters.
        int value = 111 - first * 46;
        int index = offset + 4;
        int length = size * 16 + 15;
        byte[] table = dataBlobD;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            position = -1;
            value = value + -last - 6;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            // The index is advanced before reading, so the first delta comes from offset+5, unlike
            // decodeString, which reads before advancing.
            index++;
            // Each next character is the previous one minus the table byte minus 6.
            value = value + -table[index] - 6;
        }
    }

    public ControllerClickListener(ClickController controller) {
        this.controller = controller;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
