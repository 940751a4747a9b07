/*
 * Builds a yes/no dialog on top of SimpleDialog, with translated ok and cancel buttons whose
 * handlers are the fields onYesListener and onNoListener; showSelf replaces these when given
 * non-null listeners. Before showing, the four-argument showSelf runs a reflective state check. It
 * reads a cached state array and a stored long from classes found through ClassResolver, and
 * refreshes both when the long is -1 or has fallen more than 1975 behind a value returned by a
 * reflected method. It then compares two ints held in the array and delegates to the five-argument
 * showSelf. Names used for reflection come from decode and unscrambleName, which both read the
 * static tables below.
 */
package com.prirero.android.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;
import internal.IntegrityViolation;
import o.ClassResolver;
import o.DecodeState;

public class YesNoDialog extends SimpleDialog {

    public YesNoDialog() {

    }

    /**
     * The default handlers do nothing, so either button just closes the dialog unless showSelf
     * supplies a replacement.
     */
    private DialogInterface.OnClickListener onYesListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    private DialogInterface.OnClickListener onNoListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    @Override
    protected void onBuilderConstructed(AlertDialog.Builder builder) {
        // Ok is the positive button and cancel the neutral one. The fields are read at this call,
        // so a listener replaced afterwards doesn't reach a dialog already built.
        builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
        builder.setNeutralButton(trHelper.translate("general.cancel"), onNoListener);
    }

    // Loads or refreshes reflected state and compares its two values before showing the dialog.
    public void showSelf(FragmentManager manager, String tag, String messageText, DialogInterface.OnClickListener yListener) {
        try {
            Object[] state;
            stateLoaded:
            {
                cachedState:
                {
                    try {
                        // Fast path: find the class that holds the stored long and read its static
                        // long field. -1 means nothing has been stored yet, so control leaves this
                        // block and the state is reloaded.
                        Class<?> holder = (Class<?>) ClassResolver.resolve((char) View.combineMeasuredStates(0, 0),
                                android.os.Process.getGidForName("") + 19,
                                83 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte key = encryptedBytes[17];
                        long storedValue = holder.getField(unscrambleName(key, key, key)).getLong(null);
                        if (storedValue == -1L) {
                            break cachedState;
                        }
                        int classKey = 126 - TextUtils.lastIndexOf("", '0');
                        byte[] encodedClass = {};
                        Object[] className = new Object[1];
                        decode(null, classKey, encodedClass, null, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodKey = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        byte[] encodedMethod = {};
                        Object[] methodName = new Object[1];
                        decode(null, methodKey, encodedMethod, null, methodName);
                        // A reload also happens when the stored long plus 1975 is below the value
                        // the reflected static method returns. Example: stored 10000 and current
                        // 12000 give 11975 < 12000, so the state is reloaded; current 11500 keeps
                        // the cache.
                        if (storedValue + 1975L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break cachedState;
                        }
                    } catch (Exception e) {
                        // On this path any reflection failure becomes a RuntimeException with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    // The cache is still valid, so the state array is read from a static field
                    // named with the key one below the long field's key, and the reload is
                    // skipped.
                    Class<?> holder = (Class<?>) ClassResolver.resolve((char) View.resolveSizeAndState(0, 0, 0),
                            18 - KeyEvent.normalizeMetaState(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 83);
                    byte key = (byte) (encryptedBytes[17] - 1);
                    state = (Object[]) holder.getField(unscrambleName(key, key, key)).get(null);
                    break stateLoaded;
                }
                // Reload path: a Context is obtained by invoking a static no-argument method on a
                // class whose name comes from decode.
                int classKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
                byte[] encodedClass = {};
                Object[] className = new Object[1];
                decode(null, classKey, encodedClass, null, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodKey = TextUtils.lastIndexOf("", '0', 0) + 128;
                byte[] encodedMethod = {};
                Object[] methodName = new Object[1];
                decode(null, methodKey, encodedMethod, null, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                // The application context is preferred. If no context is available, the check is
                // skipped and the dialog is shown directly.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    showSelf(manager, tag, messageText, yListener, null);
                    return;
                }
                // The tag's length, or 0 for a null tag, is the int argument passed with the
                // context to the reflected method that builds the new state.
                int tagLength = tag != null ? tag.length() : 0;
                try {
                    Object[] args = new Object[2];
                    args[1] = tagLength;
                    args[0] = context;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    float length = PointF.length(0.0F, 0.0F);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> holder = (Class<?>) ClassResolver.resolve((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                            - 1), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18,
                            84 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    byte key = (byte) (encryptedBytes[17] - 1);
                    state = (Object[]) holder.getMethod(unscrambleName(key, key, key), Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception, so the cause is rethrown when there
                    // is one, and the outer handler lets it escape unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char holderKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                Class<?> stateHolder = (Class<?>) ClassResolver.resolve(holderKey,
                        18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        83 - KeyEvent.keyCodeFromString(""));
                byte stateKey = (byte) (encryptedBytes[17] - 1);
                // The fresh state array is written to the same static field that the fast path
                // reads.
                stateHolder.getField(unscrambleName(stateKey, stateKey, stateKey)).set(null, state);
                long longValue;
                try {
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    int valueClassKey = 127 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
                    byte[] encodedValueClass = {};
                    Object[] valueClassName = new Object[1];
                    decode(null, valueClassKey, encodedValueClass, null, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    int valueMethodKey = 127 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    byte[] encodedValueMethod = {};
                    Object[] valueMethodName = new Object[1];
                    decode(null, valueMethodKey, encodedValueMethod, null, valueMethodName);
                    longValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The current long from the reflected method is then stored in the field checked
                // against -1 and 1975 above, so the next call can take the fast path.
                Long boxedValue = longValue;
                Class<?> valueHolder = (Class<?>) ClassResolver.resolve((char) Color.red(0),
                        18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 83);
                byte valueKey = encryptedBytes[17];
                valueHolder.getField(unscrambleName(valueKey, valueKey, valueKey)).set(null, boxedValue);
            }
            // state[0] and state[1] must each be an int array, and the check compares only their
            // first elements.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch an IntegrityViolation is created with the actual value, the
                // expected value and 4.
                new IntegrityViolation(actual, expected, 4);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Both paths end here with no cancel listener, so onNoListener keeps whatever it held
            // before.
            showSelf(manager, tag, messageText, yListener, null);
        } catch (Throwable undeclared) {
            // Checked throwables from reflection leave this method through sneakyThrow without
            // being declared.
            throw sneakyThrow(undeclared);
        }
    }

    public void showSelf(FragmentManager manager, String tag, String messageText, DialogInterface.OnClickListener yListener, DialogInterface.OnClickListener nListener) {
        // A null argument leaves the current handler in place, so a listener set by an earlier
        // call stays active.
        if (yListener != null) {
            this.onYesListener = yListener;
        }

        if (nListener != null) {
            this.onNoListener = nListener;
        }

        super.showSelf(manager, tag, messageText);
    }

    /**
     * These flags choose decode's input. useByteInput starts true, so the byte array path is
     * taken. charTable, encryptedBytes and keyMask feed decode and unscrambleName.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    private static char[] charTable = new char[] {  };
    private static int keyMask = 127984765;
    public static final byte [] encryptedBytes = new byte[] {  };
    public static final int DECODE_LIMIT = 200;

    /**
     * Writes a string to msgCharOutput[0]. A copy of charTable is first made, with each char XORed
     * with a fixed 64-bit constant and truncated to char. Then each input code, read from last to
     * first, is shifted by keyNum and used to index that copy. The looked-up char minus decodeKey
     * becomes the next output char. The byte path adds keyNum and the other two paths subtract it,
     * so every shifted code must be a valid index into charTable.
     */
    private static void decode(char[] intArray, int keyNum, byte[] messageStore, int[] codeStore, Object[] msgCharOutput) {
        DecodeState s = new DecodeState();
        char[] c = charTable;
        if (c != null) {
            c = new char[charTable.length];
            for (int i = 0; i < c.length; i++) {
                c[i] = (char)(charTable[i] ^ 0x8984c43607a0e40dL);
            }
        }

        // The cast keeps only the low 32 bits of the constant after the XOR with keyMask.
        int decodeKey = (int)(0x8984c43607a0e40dL ^ keyMask);
        if (useByteInput) {
            s.length = messageStore.length;
            char[] messageChar = new char[s.length];
            for (s.index = 0; s.index < s.length; s.index++) {
                messageChar[s.index] = (char)(c[messageStore[s.length - 1 - s.index] + keyNum] - decodeKey);
            }
            msgCharOutput[0] = new String(messageChar);
        } else if (useCharInput) {
            s.length = intArray.length;
            char[] messageChar = new char[s.length];
            for (s.index = 0; s.index < s.length; s.index++) {
                messageChar[s.index] = (char)(c[intArray[s.length - 1 - s.index] - keyNum] - decodeKey);
            }
            msgCharOutput[0] = new String(messageChar);
        } else {
            s.length = codeStore.length;
            char[] messageChar = new char[s.length];
            for (s.index = 0; s.index < s.length; s.index++) {
                messageChar[s.index] = (char)(c[codeStore[s.length - 1 - s.index] - keyNum] - decodeKey);
            }
            msgCharOutput[0] = new String(messageChar);
        }
    }

    /**
     * Builds a name byte by byte from encryptedBytes. The first byte is key*32+82, and each later
     * byte subtracts the next source byte, read from index offset+1 onward. The length is
     * 28-24*keyNum and the starting offset is 6-3*keyExpr. Example: with all three keys equal to
     * 1, the name is 4 bytes long, starts at 114 and subtracts source bytes 4, 5 and 6 in turn.
     */
    private static String unscrambleName(short keyExpr, byte keyNum, byte key) {
        int value = key * 32 + 82;
        int length = 28 - keyNum * 24;
        byte[] source = encryptedBytes;
        int offset = 6 - keyExpr * 3;
        byte[] buffer = new byte[length];
        int last = length - 1;
        int x;
        if (source == null) {
            x = 0;
            value = offset + -value;
        } else {
            x = 0;
        }
        while (true) {
            buffer[x] = (byte) value;
            offset++;
            int next = x + 1;
            if (x == last) {
                // String(byte[], int) with hibyte 0 maps each byte to a char in the range 0 to
                // 255.
                return new String(buffer, 0);
            }
            byte step = source[offset];
            x = next;
            value += -step;
        }
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
