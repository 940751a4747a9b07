/*
 * Handles the outcome of saving user data: a failure goes straight to the KeyCallback, while a
 * success first obtains a shared Object[] table and only then reports onSaved. The table and a
 * long stamp live in static fields of a class returned by ClassResolver. While the stamp is set
 * and a freshly read value is no more than 1955 above it, the cached table is reused; otherwise a
 * Context is fetched, the table is rebuilt through reflective calls, and both fields are
 * rewritten. Every class, method and field name in these calls is built at run time by the four
 * private decoders from static tables and keys. Throwables leave unchecked through sneakyThrow.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class ReflectiveInitCallback implements DataSource.Callback<AppLockUserData> {
    public static final int literalSeedB = 173;
    public static final int literalKey = 179;
    public static final int literalSeedE = 86;
    /**
     * Source bytes that decodeLiteralA walks; onSuccess also takes single entries at indices 6 and
     * 18 as decoder seeds, one of them negated.
     */
    public static final byte[] literalDataA = new byte[]{};
    /**
     * Source bytes for decodeLiteralB, whose seeds onSuccess takes from entries 13, 15, 45 and 58.
     */
    public static final byte[] literalDataD = new byte[]{};
    /**
     * Only used as (int)(keyC ^ 0x68057ddb9c776fa6L), the low 32 bits of the XOR, which is added
     * to lengths in decodeString.
     */
    private static int keyC = -1669894202;
    /**
     * decodeString XORs each entry with the same long constant before use; when this table is null
     * it reads shortTable instead.
     */
    private static byte[] byteTableB = new byte[]{};
    private static byte[] byteTable = new byte[]{};
    /**
     * Its XOR-derived value shifts every table index in decodeString.
     */
    private static int keyA = 556696316;
    /**
     * Its XOR-derived value is added to firstChar to give the first decoded character.
     */
    private static int keyB = -1620613489;
    private static short[] shortTable = null;

    /**
     * Receives either onSaved or onFailure and is set once, in the constructor.
     */
    private LockRepository.KeyCallback callback;

    ReflectiveInitCallback(LockRepository.KeyCallback reader) {
        callback = reader;
    }

    @Override
    public final void onSuccess(Object result) {
        // The outer catch sends every throwable through sneakyThrow, including checked reflection
        // exceptions and rethrown causes, so this override needs no throws clause.
        try {
            Object[] table;
            // Breaking out of rebuild falls into the rebuild code below that block. Breaking out
            // of haveTable skips the rebuild, with table already read from the static field.
            haveTable:
            {
                rebuild:
                {
                    // Reuses the stored table unless its stored value is unset or out of date.
                    try {
                        // Resolves the class that holds the shared stamp and table as static
                        // fields; the same three-argument resolve is repeated before each field
                        // access.
                        Class holderClass = (Class) ClassResolver.resolve((char) (AndroidCharacter.getMirror('0') + 55267),
                                ExpandableListView.getPackedPositionGroup(0L) + 11,
                                (android.os.Process.myPid() >> 22) + 101);
                        byte firstName = (byte) -literalDataA[18];
                        byte secondName = (byte) literalDataA[6];
                        long storedValue = holderClass.getField(decodeLiteralA(firstName, secondName, (byte) secondName))
                                .getLong(null);
                        // -1 means no table has been stored yet, so there is no cached table to
                        // reuse.
                        if (storedValue == -1L) {
                            break rebuild;
                        }
                        // Example: stamp 10,000 gives threshold 11,955. A current value of 12,000
                        // forces a rebuild, while 11,955 or less reuses the cached table.
                        long threshold = storedValue + 1955L;
                        byte classKey = (byte) View.combineMeasuredStates(0, 0);
                        int classOffset = Color.rgb(0, 0, 0) + 1134957222;
                        int classFirstChar = -51382472 - Color.red(0);
                        int classLength = View.combineMeasuredStates(0, 0) - 97;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        short classAddend = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 102);
                        // decodeString returns nothing and writes its result into slot 0 of this
                        // one-element array.
                        Object[] className = new Object[1];
                        decodeString(classKey, classOffset, classFirstChar, classLength, classAddend, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        byte methodKey = (byte) KeyEvent.normalizeMetaState(0);
                        float minVolume = AudioTrack.getMinVolume();
                        int methodOffset = 1118180028 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int methodFirstChar = -51382468 - View.getDefaultSize(0, 0);
                        int methodLength = -98 - TextUtils.lastIndexOf("", '0', 0, 0);
                        short methodAddend = (short) (-56 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodOffset, methodFirstChar, methodLength, methodAddend, methodName);
                        // The current value comes from a no-argument static method found with
                        // getDeclaredMethod and invoked with a null receiver.
                        if (threshold < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break rebuild;
                        }
                    } catch (Exception e) {
                        // Any failure while testing freshness becomes a RuntimeException without
                        // the original cause or message.
                        throw new RuntimeException();
                    }
                    // Fresh path: the table is read from the static Object[] field whose name
                    // decodeLiteralA builds from entries 6 and 18, in the reverse order from the
                    // stamp field.
                    Class holderClass = (Class) ClassResolver.resolve((char) (55314 - ImageFormat.getBitsPerPixel(0)),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                            (byte) KeyEvent.getModifierMetaStateMask() + 102);
                    byte[] data = literalDataA;
                    byte firstName = (byte) data[6];
                    byte secondName = (byte) -data[18];
                    table = (Object[]) holderClass.getField(decodeLiteralA(firstName, secondName, (byte) secondName))
                            .get(null);
                    break haveTable;
                }
                // Rebuild path: a Context comes from a no-argument static method on a decoded
                // class. It is invoked with a null argument array, which reflection treats as no
                // arguments.
                byte classKey = (byte) Color.alpha(0);
                int classOffset = 1118180043 - KeyEvent.keyCodeFromString("");
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int classFirstChar = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 51382471;
                int classLength = View.resolveSizeAndState(0, 0, 0) - 97;
                short classAddend = (short) (-128 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                Object[] className = new Object[1];
                decodeString(classKey, classOffset, classFirstChar, classLength, classAddend, className);
                Class<?> ownerClass = Class.forName((String) className[0]);
                byte methodKey = (byte) Color.alpha(0);
                int methodOffset = TextUtils.indexOf("", "", 0, 0) + 1118180069;
                float complexToFloat = TypedValue.complexToFloat(0);
                int methodFirstChar = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 51382470;
                int methodLength = (ViewConfiguration.getTouchSlop() >> 8) - 97;
                float minVolume = AudioTrack.getMinVolume();
                short methodAddend = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 86);
                Object[] methodName = new Object[1];
                decodeString(methodKey, methodOffset, methodFirstChar, methodLength, methodAddend, methodName);
                Context context = (Context) ownerClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                // The application context is used when one is available. If the method yields
                // null, onSuccess returns without notifying the callback.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return;
                }
                int callbackValue;
                try {
                    // A helper found by decoded names receives this callback object and returns
                    // the int that becomes the second rebuild argument.
                    Object[] callbackArgs = {this};
                    byte nameLength = (byte) byteTable[7];
                    byte namePosition = (byte) byteTable[25];
                    byte nameValue = (byte) byteTable[32];
                    Object[] helperClassName = new Object[1];
                    decodeName(nameLength, namePosition, nameValue, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodNameLength = (byte) byteTable[7];
                    byte methodNamePosition = (byte) byteTable[31];
                    Object[] helperMethodName = new Object[1];
                    decodeName(methodNameLength, methodNamePosition, (byte) (methodNamePosition & 0x38), helperMethodName);
                    callbackValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                            .invoke(null, callbackArgs);
                } catch (Throwable e) {
                    // Rethrows the cause when there is one; for an InvocationTargetException that
                    // is what the invoked method threw. Otherwise the throwable itself is
                    // rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments must match parameterTypes position by position: the Context,
                    // callbackValue and the constant 4 against a decoded class, int and int.
                    Object[] targetArgs = new Object[3];
                    targetArgs[2] = 4;
                    targetArgs[1] = callbackValue;
                    targetArgs[0] = context;
                    // The class and method names here come from decodeLiteralB, with seeds taken
                    // from entries of literalDataD.
                    Class<?> targetClass = Class.forName(
                            decodeLiteralB((byte) literalDataD[15], (byte) literalDataD[45], (byte) literalDataD[13]));
                    String targetMethod = decodeLiteralB((byte) literalDataD[45], (byte) literalDataD[15],
                            (byte) -literalDataD[58]);
                    Class[] parameterTypes = new Class[3];
                    byte nameLength = (byte) byteTable[25];
                    byte nameValue = (byte) byteTable[25];
                    Object[] parameterClassName = new Object[1];
                    // nameLength | 0x25 sets bits 0, 2 and 5 of the seed before decodeName uses it
                    // to find its start position.
                    decodeName(nameLength, (byte) (nameLength | 0x25), nameValue, parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The static method's return value becomes the new table.
                    table = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, targetArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Publishes the new table in the same static field that the fresh path reads.
                Class tableHolder = (Class) ClassResolver.resolve(
                        (char) (55315 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        11 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getPressedStateDuration() >> 16) + 101);
                byte[] data = literalDataA;
                byte firstName = (byte) data[6];
                byte secondName = (byte) -data[18];
                tableHolder.getField(decodeLiteralA(firstName, secondName, (byte) secondName)).set(null, table);
                // Takes a fresh reading of the current value through another decoded no-argument
                // static method.
                long longValue;
                try {
                    byte readKey = (byte) Color.red(0);
                    int readOffset = Color.red(0) + 1118180006;
                    int readFirstChar = -51382472 - View.MeasureSpec.getMode(0);
                    int readLength = -97 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    short readAddend = (short) (TextUtils.indexOf("", '0') - 100);
                    Object[] readClassName = new Object[1];
                    decodeString(readKey, readOffset, readFirstChar, readLength, readAddend, readClassName);
                    Class<?> readClass = Class.forName((String) readClassName[0]);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte readMethodKey = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int readMethodOffset = 1118180028 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int readMethodFirstChar = -51382467 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int readMethodLength = TextUtils.lastIndexOf("", '0') - 96;
                    short readMethodAddend = (short) (-56 - View.MeasureSpec.getMode(0));
                    Object[] readMethodName = new Object[1];
                    decodeString(readMethodKey, readMethodOffset, readMethodFirstChar, readMethodLength,
                            readMethodAddend, readMethodName);
                    longValue = ((Long) readClass.getDeclaredMethod((String) readMethodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    // As in the freshness test, a failure here becomes a bare RuntimeException.
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unwraps it when the field is
                // a primitive long. Storing it restarts the 1955 window for later calls.
                Long boxedValue = longValue;
                char holderChar = (char) (Color.argb(0, 0, 0, 0) + 55315);
                int holderLength = 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                float holderVolume = AudioTrack.getMinVolume();
                Class valueHolder = (Class) ClassResolver.resolve(holderChar, holderLength,
                        (holderVolume > 0.0F ? 1 : holderVolume == 0.0F ? 0 : -1) + 101);
                byte[] nameData = literalDataA;
                byte valueFirstName = (byte) -nameData[18];
                byte valueSecondName = (byte) nameData[6];
                valueHolder.getField(decodeLiteralA(valueFirstName, valueSecondName, (byte) valueSecondName))
                        .set(null, boxedValue);
            }
            // The first two table slots must hold int arrays, and only element 0 of each is
            // compared.
            int secondEntry = ((int[]) table[1])[0];
            int firstEntry = ((int[]) table[0])[0];
            if (firstEntry != secondEntry) {
                // On a mismatch, both helpers are reached through ClassResolver and each receives
                // the whole table as its single Object[] argument; their results are collected in
                // list.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] tableArgs = {table};
                    char resolveChar = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    firstResult = ((Class) ClassResolver.resolve(resolveChar,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 30,
                            944 - View.resolveSizeAndState(0, 0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, tableArgs);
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
                    Object[] tableArgs = {table};
                    char resolveChar = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    int resolveLength = 30 - ImageFormat.getBitsPerPixel(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    secondResult = ((Class) ClassResolver.resolve(resolveChar, resolveLength,
                            944 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, tableArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                int[] values = new int[firstEntry];
                int lastIndex = firstEntry - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[firstEntry * lastIndex % 2 - 1], 1).show();
            }
            // Reached when the two compared entries are equal.
            callback.onSaved();
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the block end, but sneakyThrow throws first
            // and keeps the original throwable's type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFailure() {
        // Forwards the failure directly and leaves the static table and stamp untouched.
        callback.onFailure();
    }

    // Builds a string from literalDataA, starting at a value and stepping by the table entries.
    private static String decodeLiteralA(byte positionSeed, short lengthSeed, short valueSeed) {
        // Example: positionSeed 1 starts reading at index 4, lengthSeed 0 gives a 28-byte result,
        // and valueSeed 0 gives a first value of 82.
        int position = 31 - positionSeed * 27;
        int length = lengthSeed * 3 + 28;
        byte[] data = literalDataA;
        int value = 82 - valueSeed * 17;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        // Either branch starts writing at slot 0; the null branch only moves the start position
        // and the first value.
        if (data == null) {
            position++;
            written = 0;
            value = value + -last + 2;
        } else {
            written = 0;
        }
        // Each pass stores the low 8 bits of value and stops after slot last; otherwise it
        // subtracts the next table byte and adds 2, so only length - 1 table bytes are read.
        while (true) {
            result[written] = (byte) value;
            if (written == last) {
                // The hibyte constructor sets each char's high byte to 0, so every result char
                // lies between 0 and 255.
                return new String(result, 0);
            }
            byte next = data[position];
            written++;
            position++;
            value = value + -next + 2;
        }
    }

    // Builds a string from literalDataD, starting at a value and stepping by the table entries.
    private static String decodeLiteralB(byte valueSeed, short lengthSeed, int positionSeed) {
        // Example: lengthSeed 0 gives 55 bytes and lengthSeed 1 gives 31. A seed of 3 or more
        // makes length negative, and the array allocation throws.
        int length = 55 - lengthSeed * 24;
        int position = positionSeed + 4;
        byte[] data = literalDataD;
        // The first value is 65 + 46 * valueSeed, truncated to a byte when stored.
        int value = valueSeed * 46 + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (data == null) {
            value = value + -position - 1;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            if (written == last) {
                return new String(result, 0);
            }
            // Position advances before each read, so the first table byte used is
            // data[positionSeed + 5].
            position++;
            written++;
            // Each next value is the previous one minus the table byte minus 1.
            value = value + -data[position] - 1;
        }
    }

    // Builds a string from byteTable and stores it in out[0].
    private static void decodeName(int lengthSeed, short positionSeed, short valueSeed, Object[] out) {
        // Example: lengthSeed 0 gives 23 bytes and lengthSeed 2 gives 9.
        int length = 23 - lengthSeed * 7;
        byte[] data = byteTable;
        // Reading starts at index 41 - positionSeed and moves up one byte per character.
        int position = 41 - positionSeed;
        int value = valueSeed + 97;
        byte[] result = new byte[length];
        // Starts at -1 because the loop increments before storing, so the first value lands in
        // slot 0.
        int written = -1;
        int last = length - 1;
        if (data == null) {
            written = -1;
            value = position + last - 4;
            position++;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each step adds the table byte and subtracts 4.
            value = value + data[position] - 4;
            position++;
        }
    }

    // Decodes a string from byteTableB (or shortTable when it is missing) and stores it in out[0].
    private static void decodeString(byte xorKey, int offset, int firstChar, int lengthSeed, short addend,
            Object[] out) {
        // DecodeState carries the read index, the current and previous characters, and the count
        // through the loop.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A computed length of exactly -1 means the real length is stored in the table itself.
        int length = lengthSeed + (int) (keyC ^ 0x68057ddb9c776fa6L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] table = byteTableB;
            if (table != null) {
                int tableLength = table.length;
                // This XORed copy only decides which table is present; the reads below XOR the
                // byteTableB entries themselves.
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x68057ddb9c776fa6L);
                }
                table = decoded;
            }
            if (table != null) {
                // The length is the entry at offset plus the keyA value, plus the keyC value, all
                // truncated to a byte, so it lies in -128..127.
                length = (byte) ((byte) (int) (byteTableB[offset
                        + (int) (keyA ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (keyC ^ 0x68057ddb9c776fa6L));
            } else {
                length = (short) ((short) (int) (shortTable[offset
                        + (int) (keyA ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (keyC ^ 0x68057ddb9c776fa6L));
            }
        }
        // A length of 0 or less skips decoding and stores an empty string.
        if (length > 0) {
            // Reading runs backwards. Example: with length 4, offset plus the keyA value 10 and
            // the table-length flag 1, indices 13, 12 and 11 are read, stopping just above the
            // length entry at 10.
            state.index = offset + length - 2 + (int) (keyA ^ 0x68057ddb9c776fa6L) + lengthFromTable;
            // The first character comes from firstChar plus the keyB value, not from the table.
            state.current = (char) (firstChar + (int) (keyB ^ 0x68057ddb9c776fa6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = byteTableB;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x68057ddb9c776fa6L);
                }
                table = decoded;
            }
            int useByteTable = table != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useByteTable != 0) {
                    byte entry = (byte) (int) (byteTableB[state.index--] ^ 0x68057ddb9c776fa6L);
                    // Each character is the previous one plus (entry + addend) truncated to a byte
                    // and XORed with xorKey; the char cast wraps the sum modulo 65536.
                    state.current = (char) (state.previous + ((byte) (entry + addend) ^ xorKey));
                } else {
                    // The same step in short arithmetic, used when byteTableB is null.
                    short entry = (short) (int) (shortTable[state.index--] ^ 0x68057ddb9c776fa6L);
                    state.current = (char) (state.previous + ((short) (entry + addend) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so nothing is checked at run time. With T
        // inferred as unchecked at the call site, the throwable leaves the method undeclared.
        throw (T) thrown;
    }
}
