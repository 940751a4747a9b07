/*
 * Models a meeting's busy-slots document: the people, the overall start and end times and a list
 * of BusySlot entries, all mapped to JSON keys through Jackson annotations. BusySlot holds each
 * slot's times, invitees, an available-person count and a SlotType that Jackson skips, so callers
 * set the type themselves, for example from SlotType.fromString. Setting the available-person
 * count first runs a reflective check whose state array and time stamp are kept in static fields
 * of a resolved holder class. The count is stored only when that check passes or no application
 * context can be found. The private static decode helpers build the class, method and field names
 * the check looks up.
 */
package com.prirero.android.modules.meeting.data;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.LoopCounter;

/**
 * Extends the shared API document base; the four annotated fields are the whole payload this
 * subclass adds.
 */
public class MeetingBusySlots extends PrireRoDocument {

    /**
     * Fixed so serialized instances stay compatible as long as the field layout is kept.
     */
    private static final long serialVersionUID = 182664829680415425L;

    // those map the underlying document fields
    @JsonProperty("busy_slots")
    List<BusySlot> busy_slots;

    /**
     * Plain int taken from the JSON key; neither this field nor its setter checks range or order
     * against start_time.
     */
    @JsonProperty("end_time")
    int end_time;

    @JsonProperty("persons")
    List<String> persons;

    @JsonProperty("start_time")
    int start_time;

    /**
     * Returns the list held by this instance, so changes made by the caller show up here; this
     * class has no setter for it.
     */
    public List<BusySlot> getBusySlots() {
        return busy_slots;
    }

    public int getEndTime() {
        return end_time;
    }

    public void setEndTime(int end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns the same list reference that setPeople stored, not a copy.
     */
    public List<String> getPeople() {
        return persons;
    }

    public void setPeople(List<String> persons) {
        this.persons = persons;
    }

    public int getStartTime() {
        return start_time;
    }

    public void setStartTime(int start_time) {
        this.start_time = start_time;
    }

    /**
     * Serializable on its own so a single slot can be handled apart from the enclosing document.
     */
    public static class BusySlot implements Serializable {

        private static final long serialVersionUID = -5521799715590710004L;

        @JsonProperty("end_time")
        protected int end_time;

        /**
         * Never read from or written to JSON; every new slot starts as Other until setSlotType
         * changes it.
         */
        @JsonIgnore
        protected SlotType type = SlotType.Other;

        @JsonProperty("invitees")
        protected List<String> invitees;

        @JsonProperty("persons_available")
        protected int persons_available;

        @JsonProperty("start_time")
        protected int start_time;

        /**
         * End minus start in the fields' own units, e.g. start 600 and end 660 give 60; an end
         * before the start gives a negative result.
         */
        public int getDuration() {
            return end_time - start_time;
        }

        public int getEndTime() {
            return end_time;
        }

        public void setEndTime(int end_time) {
            this.end_time = end_time;
        }

        public int getNumPersonsAvailable() {
            return persons_available;
        }

        /**
         * The new count reaches the field only on two paths: the state values match, or no
         * application context is found.
         */
        public void setNumPersonsAvailable(int persons_available) {
            try {
                // Integrity check runs before the value is stored; a failed check crashes on purpose
                Object[] checkState;
                // Two labeled blocks choose where checkState comes from: leaving refreshState
                // means the cached state is stale and is rebuilt below, while leaving stateLoaded
                // skips the rebuild and goes straight to the comparison.
                stateLoaded: {
                    refreshState: {
                        try {
                            // Reads a static long from the resolved holder class, the time of the
                            // last check; the value -1 sends control to the rebuild.
                            char holderKey = (char) (55315 - Color.argb(0, 0, 0, 0));
                            int holderOffset = 59 - AndroidCharacter.getMirror('0');
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class holderClass = (Class) ClassResolver.resolve(holderKey, holderOffset,
                                    101 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            byte nameKey = (byte) -keyBytes[18];
                            byte nameOffset = (byte) nameKey;
                            long lastCheck = holderClass.getField(decodeWithKeyA(nameKey, nameOffset, (byte) nameOffset))
                                    .getLong(null);
                            if (lastCheck == -1L) {
                                break refreshState;
                            }
                            // Calls a static time method, found by decoded class and method names,
                            // and rebuilds once more than 1980 of its units have passed; e.g.
                            // lastCheck 10000 and a current value of 12000 exceed 11980, so the
                            // cache is refreshed.
                            int timeClassLength = View.MeasureSpec.getSize(0) + 22;
                            int timeClassOffset = TextUtils.indexOf("", "", 0, 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char timeClassKey = (char) (58042 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            Object[] timeClassName = new Object[1];
                            decodeChars(timeClassLength, timeClassOffset, timeClassKey, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            int timeMethodLength = View.MeasureSpec.getMode(0) + 15;
                            int timeMethodOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22;
                            char timeMethodKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] timeMethodName = new Object[1];
                            decodeChars(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodName);
                            if (lastCheck + 1980L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                    .invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in the freshness test becomes a
                            // RuntimeException without the original cause, so the setter aborts
                            // and the count is not stored.
                            throw new RuntimeException();
                        }
                        // Cache is fresh: the state array stored by an earlier rebuild is read
                        // back from a static field of the holder class.
                        Class holderClass = (Class) ClassResolver.resolve((char) (View.resolveSize(0, 0) + 55315),
                                Gravity.getAbsoluteGravity(0, 0) + 11, Color.blue(0) + 101);
                        byte nameKey = (byte) keyBytes[6];
                        byte nameOffset = (byte) nameKey;
                        checkState = (Object[]) holderClass.getField(decodeWithKeyA(nameKey, nameOffset, (byte) nameOffset))
                                .get(null);
                        break stateLoaded;
                    }
                    // Rebuild path: gets a Context by invoking a static no-argument method on a
                    // class whose names are decoded here, then narrows it to the application
                    // context.
                    int contextClassLength = 25 - (byte) KeyEvent.getModifierMetaStateMask();
                    int contextClassOffset = 37 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char contextClassKey = (char) (TextUtils.getOffsetBefore("", 0) + 6940);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = 18 - Gravity.getAbsoluteGravity(0, 0);
                    int contextMethodOffset = TextUtils.indexOf("", '0', 0, 0) + 64;
                    char contextMethodKey = (char) TextUtils.indexOf("", "", 0);
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check cannot run, so the count is stored as given and
                    // the cached state and time are left untouched.
                    if (context == null) {
                        this.persons_available = persons_available;
                        return;
                    }
                    try {
                        // Arguments are the context, the new count and the constant 4, matching
                        // the three parameter types built below; the invoked method returns the
                        // new state array.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = persons_available;
                        checkArgs[0] = context;
                        byte classKey = (byte) -secondaryKeyBytes[17];
                        Class<?> checkClass = Class.forName(
                                decodeWithKeyD(classKey, (byte) (classKey - 1), (byte) -secondaryKeyBytes[17]));
                        byte methodKey = (byte) (secondaryKeyBytes[17] + 1);
                        byte methodOffset = (byte) -secondaryKeyBytes[17];
                        String checkMethodName = decodeWithKeyD(methodKey, methodOffset, (byte) (methodOffset - 1));
                        Class[] parameterTypes = new Class[3];
                        Object[] firstParameterName = new Object[1];
                        decodeBytes(firstParameterName);
                        parameterTypes[0] = Class.forName((String) firstParameterName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkState = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        // Reflection wraps errors thrown by the target in
                        // InvocationTargetException; unwrapping to the cause lets callers see the
                        // check's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the fresh state array in the holder's static field so later calls
                    // inside the freshness window can reuse it without rebuilding.
                    Class holderClass = (Class) ClassResolver.resolve((char) ((byte) KeyEvent.getModifierMetaStateMask() + 55316),
                            Color.argb(0, 0, 0, 0) + 11, 101 - ExpandableListView.getPackedPositionType(0L));
                    byte nameKey = (byte) keyBytes[6];
                    byte nameOffset = (byte) nameKey;
                    holderClass.getField(decodeWithKeyA(nameKey, nameOffset, (byte) nameOffset)).set(null, checkState);
                    // Reads the current time again through the decoded time method and records it
                    // as the last-check time, so the next call measures its window from this
                    // moment.
                    long longValue;
                    try {
                        int timeClassLength = 21 - ExpandableListView.getPackedPositionChild(0L);
                        int timeClassOffset = TextUtils.indexOf("", "", 0);
                        char timeClassKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 58041);
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassLength, timeClassOffset, timeClassKey, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int timeMethodLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int timeMethodOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21;
                        char timeMethodKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodLength, timeMethodOffset, timeMethodKey, timeMethodName);
                        longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = longValue;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timeHolderClass = (Class) ClassResolver.resolve((char) (55316
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10,
                            TextUtils.getOffsetAfter("", 0) + 101);
                    byte timeNameKey = (byte) -keyBytes[18];
                    byte timeNameOffset = (byte) timeNameKey;
                    timeHolderClass.getField(decodeWithKeyA(timeNameKey, timeNameOffset, (byte) timeNameOffset))
                            .set(null, checkTime);
                }
                // The state array holds two int arrays; the check passes when their first elements
                // are equal, e.g. {7} and {7} let the store go ahead.
                int expected = ((int[]) checkState[1])[0];
                int actual = ((int[]) checkState[0])[0];
                if (actual != expected) {
                    // On a mismatch, two named static methods on resolved classes each receive the
                    // state array, and their results are collected in a list before the forced
                    // failure.
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {checkState};
                        char classKey = (char) View.resolveSize(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        firstReport = ((Class) ClassResolver.resolve(classKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 30,
                                943 - TextUtils.indexOf("", '0', 0))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, reportArgs);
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
                        Object[] reportArgs = {checkState};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char classKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        int classOffset = TextUtils.getCapsMode("", 0, 0) + 31;
                        float minVolume = AudioTrack.getMinVolume();
                        secondReport = ((Class) ClassResolver.resolve(classKey, classOffset,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 944))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    // Deliberately fails: negative index and a Toast without a context
                    int[] crashArray = new int[actual];
                    int lastIndex = actual - 1;
                    crashArray[lastIndex] = 1;
                    Toast.makeText(null, crashArray[actual * lastIndex % 2 - 1], 1).show();
                }
                // Reached only when the two state values matched, whether the state came from the
                // cache or was just rebuilt.
                this.persons_available = persons_available;
            } catch (Throwable thrown) {
                // Any throwable, checked or not, leaves through rethrow unchanged, so callers may
                // receive checked exceptions the signature does not declare and the count keeps
                // its old value.
                throw rethrow(thrown);
            }
        }

        public SlotType getSlotType() {
            return type;
        }

        public void setSlotType(SlotType type) {
            this.type = type;
        }

        public int getStartTime() {
            return start_time;
        }

        public void setStartTime(int start_time) {
            this.start_time = start_time;
        }

        /**
         * There is no getter; invitees appear only in toString and in JSON.
         */
        public void setInvitees(List<String> invitees) {
            this.invitees = invitees;
        }

        /**
         * Includes the JSON-ignored type as well, so log output shows the SlotType assigned in
         * code.
         */
        @Override
        public String toString() {
            return "BusySlot{" +
                    "end_time=" + end_time +
                    ", invitees=" + invitees +
                    ", persons_available=" + persons_available +
                    ", start_time=" + start_time +
                    ", type=" + type +
                    '}';
        }

        /**
         * Key bytes read by decodeWithKeyD; the check also takes index 17 of this array to derive
         * that helper's arguments.
         */
        public static final byte[] secondaryKeyBytes = {};

        public static final int keyE;

        /**
         * Key bytes read by decodeWithKeyA; the check takes indices 6 and 18 to derive the
         * field-name arguments.
         */
        public static final byte[] keyBytes;

        public static final int keyB;

        /**
         * Data bytes read by decodeBytes, starting at index 4.
         */
        private static byte[] encodedData;

        public static final int keyC;

        /**
         * Mixed into every character that decodeChars produces, together with the character's
         * index.
         */
        private static long packedSeed;

        private static char[] packedChars;

        static {
            // Assigned in the static initializer, so every value is in place before any decode
            // helper can run.
            keyE = 227;
            keyBytes = new byte[]{};
            keyB = 145;
            encodedData = new byte[]{};
            keyC = 242;
            packedSeed = -7245478077201288919L;
            packedChars = new char[]{};
        }

        /**
         * Builds length characters taken from packedChars starting at offset, so offset plus
         * length must not exceed that array; each one is XORed with a fixed mask, with its index
         * times the mask combined with packedSeed, and with key, then cut to 16 bits. The string
         * goes into result[0] because the helper returns nothing.
         */
        private static void decodeChars(int length, int offset, char key, Object[] result) {
            LoopCounter counter = new LoopCounter();
            long[] decoded = new long[length];
            counter.index = 0;
            while (counter.index < length) {
                decoded[counter.index] = (char) (int) (packedChars[counter.index + offset]
                        ^ 0x9db8de84266b9ad2L)
                        ^ counter.index * (0x9db8de84266b9ad2L ^ packedSeed) ^ key;
                counter.index++;
            }
            char[] chars = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (int) decoded[counter.index];
                counter.index++;
            }
            result[0] = new String(chars);
        }

        /**
         * Builds 31 - 3*b bytes; the first is 17*i + 65 and each next one is the previous value
         * minus a key byte plus 2, reading keyBytes from index 31 - 27*b2. E.g. b 2, i 0 and b2 1
         * give 25 bytes starting at 65, with reads from index 4.
         */
        private static String decodeWithKeyA(byte b, int i, byte b2) {
            int keyIndex = 31 - b2 * 27;
            int value = i * 17 + 65;
            int length = 31 - b * 3;
            byte[] key = keyBytes;
            byte[] output = new byte[length];
            int position;
            int readIndex;
            if (key == null) {
                readIndex = keyIndex + 1;
                value = keyIndex + -value + 2;
                position = 0;
            } else {
                position = 0;
                readIndex = keyIndex;
            }
            while (true) {
                int next = position + 1;
                output[position] = (byte) value;
                if (next == length) {
                    // The two-argument String constructor puts zero in each char's high byte, so
                    // every output byte becomes one char.
                    return new String(output, 0);
                }
                byte keyByte = key[readIndex];
                readIndex++;
                value = value + -keyByte + 2;
                position = next;
            }
        }

        /**
         * Builds 31 - 16*i bytes starting at 111 - 46*s2; each next byte adds a key byte and
         * subtracts 6. readIndex is incremented before the first read, so reading starts at 18 -
         * 14*s, e.g. index 4 for s 1.
         */
        private static String decodeWithKeyD(short s, short s2, int i) {
            int value = 111 - s2 * 46;
            byte[] key = secondaryKeyBytes;
            int length = 31 - i * 16;
            int readIndex = 17 - s * 14;
            byte[] output = new byte[length];
            int lastPosition = length - 1;
            int position;
            if (key == null) {
                value = readIndex + lastPosition - 6;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                readIndex++;
                output[position] = (byte) value;
                int next = position + 1;
                if (position == lastPosition) {
                    return new String(output, 0);
                }
                byte keyByte = key[readIndex];
                position = next;
                value = value + keyByte - 6;
            }
        }

        /**
         * Always yields 23 bytes: the first is 97 and each following one is the previous value
         * minus a data byte minus 8, reading encodedData from index 4; the check uses the result
         * as a class name.
         */
        private static void decodeBytes(Object[] result) {
            byte[] data = BusySlot.encodedData;
            byte[] output = new byte[23];
            int readIndex = 4;
            int value;
            int position;
            if (data == null) {
                int start = 22 - readIndex;
                readIndex = 4 + 1;
                value = start - 8;
                position = 0;
            } else {
                value = 97;
                position = 0;
            }
            while (true) {
                output[position] = (byte) value;
                if (position == 22) {
                    result[0] = new String(output, 0);
                    return;
                }
                position++;
                byte dataByte = data[readIndex];
                readIndex++;
                value = value - dataByte - 8;
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable is thrown as it is;
            // the RuntimeException return type lets callers write throw rethrow(...) where a throw
            // statement is expected.
            throw (T) thrown;
        }
    }

    /**
     * Each constant carries the lowercase string kept in mType, which fromString matches against.
     */
    public enum SlotType {
        PersonalMeeting("personalmeeting"),
        Hidden("hidden"),
        Other("other");

        String mType;

        SlotType(String type) {
            mType = type;
        }

        /**
         * Matching is exact and case-sensitive, so "hidden" gives Hidden but "Hidden" gives null;
         * null input and unknown strings both return null rather than Other, so callers must
         * handle null.
         */
        public static SlotType fromString(String type) {
            if (type == null) {
                return null;
            }
            for (SlotType slotType : values()) {
                if (slotType.mType.equals(type)) {
                    return slotType;
                }
            }
            return null;
        }
    }
}
