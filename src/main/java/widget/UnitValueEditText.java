/*
 * An EditText holding a whole number followed by fixed unit text: it clamps the number into a
 * minimum/maximum range, keeps the cursor out of the unit text and reports chosen values to an
 * OnValueSetListener. setUnitLabel must run before editing, because it sets the format, unit text,
 * range and pattern that the text watcher, computeValue and the selection logic read, and it
 * installs the watcher, focus listener and editor action listener. computeValue first runs a
 * reflective check whose result and timestamp are cached in static fields of resolved classes,
 * then parses the current text through parseValue. The static byte arrays and keys feed the
 * string-decoding helpers, which are used only by that check.
 */
package widget;

import o.DecoderState;
import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.un;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class UnitValueEditText extends BaseEditText {
    public static final byte[] emptyBytes = {};
    public static final int keyOffset1 = 116;
    public static final byte[] keyBytes = {};
    public static final int keyOffset2 = 89;
    private static byte[] sessionTokenBytes = {};
    public static final int remoteActionCode = 170;
    /**
     * These three keys are each XORed with the same 64-bit constant inside decryptStrings and
     * mixed into every decoded char.
     */
    private static char decodeCharKey = '\u0f82';
    private static long decodeLongKey = -5271193916668703327L;
    private static int decodeIntKey = -840626302;

    /**
     * Held so setUnitLabel can remove the previous watcher before adding a new one; without it,
     * repeated calls would stack watchers that all rewrite the text.
     */
    private TextWatcher textWatcher;

    /**
     * Reference to the focus listener installed by the latest setUnitLabel call; each call
     * replaces it.
     */
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Reference to the editor action listener installed by the latest setUnitLabel call; each call
     * replaces it.
     */
    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Maximum accepted value.
     */
    private int maximumValue;

    /**
     * Minimum accepted value.
     */
    private int minimumValue;

    /**
     * Default value. Used when the text holds no valid number.
     */
    private String formatStringPlaceholderUnused;

    /**
     * Used by setTextToDefault and by parseValue when the text has no digits; setUnitLabel widens
     * the range so this value lies inside it, while setDefaultValue performs no such check.
     */
    private int defaultValue;

    /**
     * Format string for value with an unit inserted at the end.
     */
    private String formatString = "";

    /**
     * Unit text without digits.
     */
    public String unitText;

    /**
     * Pattern that an accepted text matches.
     */
    private Pattern valuePattern;

    /**
     * Length of the unit text.
     */
    private int suffixLength = 0;

    /**
     * Event listener for value changes.
     */
    private OnValueSetListener valueListener;

    /**
     * Creates input.
     *
     * @param context The application's environment.
     */
    public UnitValueEditText(Context context) {
        super(context);

        // The Done action gives the keyboard a finish key; formatString stays empty until
        // setUnitLabel supplies a real format.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        formatString = "";
    }

    /**
     * Creates input.
     *
     * @param context The application's environment.
     * @param attrs   The attributes to set.
     */
    public UnitValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
        formatString = "";
    }

    /**
     * Creates input.
     *
     * @param context  The application's environment.
     * @param attrs    The attributes to set.
     * @param defStyle The default attributes to set.
     */
    public UnitValueEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
        formatString = "";
    }

    /**
     * Interface definition for a callback to be invoked when a new value is set.
     */
    public interface OnValueSetListener {
        /**
         * Called when the value has been set.
         *
         * @param view The target input.
         * @param val  The value that was set.
         */
        void onValueSet(UnitValueEditText view, int val);
    }

    /**
     * Keeps the selection out of the trailing unit text.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // When the unit text is longer than the current text, length() - suffixLength would be
        // negative and setSelection would throw, so no adjustment is made.
        if (suffixLength > length()) return;

        // With format "%d pt" and default 10, unitText is " pt" and suffixLength is 3; for text
        // "25 pt" (length 5), any selection edge past index 2 is moved to 2. The nested call from
        // setSelection then lies in range and does nothing more.
        if (selStart > length() - suffixLength || selEnd > length() - suffixLength) {
            setSelection(length() - suffixLength);
        }
    }

    /**
     * Sets default value.
     */
    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Sets maximum value.
     */
    public void setMaximumValue(int maximumValue) {
        // The pattern depends on the digit count of the maximum and on unitText; the current text
        // is not re-clamped here, and the new maximum is not checked against the minimum.
        updatePattern(maximumValue);
        this.maximumValue = maximumValue;
    }

    /**
     * Sets minimum value.
     */
    public void setMinimumValue(int minimumValue) {
        // No pattern rebuild is needed, because the pattern uses only the digit count of the
        // maximum.
        this.minimumValue = minimumValue;
    }

    /**
     * Set text to default value.
     */
    public void setTextToDefault() {
        // The listener receives the raw defaultValue, even when setTextToFormat showed a
        // different, clamped number because the range was changed after setUnitLabel.
        setTextToFormat(defaultValue);

        if (valueListener != null) {
            valueListener.onValueSet(this, defaultValue);
        }
    }

    /**
     * Set text to particular value.
     */
    public void setTextToFormat(int val) {
        // Clamp example: min 1, max 100, val 250 gives min(250,100) = 100, then max(1,100) = 100.
        // If the minimum exceeds the maximum, the minimum wins.
        int normalizedValue = Math.max(minimumValue, Math.min(val, maximumValue));

        // Locale.US keeps ASCII digits in the output, which the [0-9] filters in setUnitLabel and
        // parseValue rely on.
        setText(String.format(Locale.US, formatString, normalizedValue));
    }

    /**
     * Sets unit label, default value, value range and listener.
     */
    public void setUnitLabel(final String unitLabelFormat, final int defaultValue, final int minimumValue, final int maximumValue, final OnValueSetListener valueSetListener) {
        ik.a((Object) unitLabelFormat, "unitLabel");
        formatString = unitLabelFormat;
        // The unit text is the formatted default with every ASCII digit removed; for example,
        // "%d%%" with 50 formats to "50%" and leaves "%", so suffixLength is 1.
        unitText = String.format(Locale.US, unitLabelFormat, defaultValue).replaceAll("[0-9]", "");
        suffixLength = unitText.length();
        this.defaultValue = defaultValue;
        // Widens the range to include the default: default 5 with min 10 and max 3 gives min 5 and
        // max 5.
        this.minimumValue = (minimumValue > defaultValue) ? defaultValue : minimumValue;
        this.maximumValue = (maximumValue < defaultValue) ? defaultValue : maximumValue;
        // Rebuilt after unitText changes, because the pattern embeds the unit text.
        updatePattern(this.maximumValue);
        this.valueListener = valueSetListener;

        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        addTextChangedListener(textWatcher = new un() {
            @Override
            public final void afterTextChanged(final Editable s) {
                // Text accepted by valuePattern is left as typed; any other text is replaced by
                // its clamped, formatted value.
                if (valuePattern.matcher(s.toString()).matches()) return;

                // Goes through computeValue, so every rejected edit also runs the cached
                // reflective check.
                final int value = UnitValueEditText.this.computeValue();
                final int normalized = Math.max(UnitValueEditText.this.minimumValue, Math.min(value, UnitValueEditText.this.maximumValue));
                UnitValueEditText.this.setText(String.format(Locale.US, UnitValueEditText.this.formatString, normalized));

                // Selects the number part, from the start of the text up to where the unit text
                // begins, so the next keystroke replaces the whole number.
                UnitValueEditText.this.setSelection(0, UnitValueEditText.this.getText().toString().lastIndexOf(UnitValueEditText.this.unitText));
            }
        });

        if (focusChangeListener != null) {
            setOnFocusChangeListener(null);
        }
        // UnitFocusChangeListener gets this view; the new listener replaces whatever was set
        // before.
        setOnFocusChangeListener(focusChangeListener = new UnitFocusChangeListener(this));

        if (editorActionListener != null) {
            setOnEditorActionListener(null);
        }
        // The editor action listener gets both this view and the value listener supplied to this
        // call.
        setOnEditorActionListener(editorActionListener = new UnitEditorActionListener(this, valueSetListener));
    }

    /**
     * Computes value.
     *
     * @return The parsed value within the allowed range, or the default value if the text holds no number.
     */
    public final int computeValue() {
        // Every throwable from the reflective calls below reaches the final catch and leaves
        // through rethrow unchanged and undeclared.
        try {
            Object[] checkResult;
            // Reflective check whose result and time are cached; it is run again when the cache is unset or expired.
            cached:
            {
                // Breaking out of refresh skips to the recompute path (the context lookup and the
                // new check); breaking out of cached skips straight to comparing checkResult.
                refresh:
                {
                    try {
                        // Each ClassResolver call in this method builds its arguments from
                        // platform calls mixed with constants; the class it returns holds the
                        // cached time and cached result as static fields, read and written with a
                        // null receiver.
                        Class stateClass = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 55315),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11, Color.red(0) + 101);
                        byte fieldKey = keyBytes[18];
                        long lastCheck = stateClass.getField(decodeStringC(fieldKey, (byte) -fieldKey, keyBytes[6])).getLong(null);
                        // A stored time of -1 means no check has been cached yet, so a fresh check
                        // is needed.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // A cached result counts as fresh for 1956 units of the reflectively
                        // invoked clock after the stored time; past that point it is recomputed.
                        long expiry = lastCheck + 1956L;
                        int classOffset = TextUtils.getTrimmedLength("");
                        char[] classInput = {};
                        char[] classKey = {};
                        char[] classState = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char classMask = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                        Object[] className = new Object[1];
                        decryptStrings(classOffset, classInput, classKey, classState, classMask, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodOffset = 1965513171 - TextUtils.indexOf("", '0', 0, 0);
                        char[] methodInput = {};
                        char[] methodKey = {};
                        char[] methodState = {};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char methodMask = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 11476);
                        Object[] methodName = new Object[1];
                        decryptStrings(methodOffset, methodInput, methodKey, methodState, methodMask, methodName);
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the cache becomes a bare
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassResolver.resolve((char) (55315 - (android.os.Process.myPid() >> 22)),
                            Color.green(0) + 11, 101 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] keys = keyBytes;
                    // Cache hit: the stored result array is reused, and the check is not run
                    // again.
                    checkResult = (Object[]) stateClass.getField(decodeStringC((byte) 26, keys[6], (byte) -keys[18])).get(null);
                    break cached;
                }
                int contextOffset = ExpandableListView.getPackedPositionGroup(0L);
                char[] contextInput = {};
                char[] contextKey = {};
                char[] contextState = {};
                char contextMask = (char) (43558 - TextUtils.lastIndexOf("", '0'));
                Object[] contextClassName = new Object[1];
                decryptStrings(contextOffset, contextInput, contextKey, contextState, contextMask, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int getterOffset = -1 - TextUtils.indexOf("", '0');
                char[] getterInput = {};
                char[] getterKey = {};
                char[] getterState = {};
                char getterMask = (char) (View.MeasureSpec.getSize(0) + 37103);
                Object[] getterName = new Object[1];
                decryptStrings(getterOffset, getterInput, getterKey, getterState, getterMask, getterName);
                // A static no-argument method is invoked reflectively to obtain a Context, which
                // is then narrowed to its application context.
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, the check is skipped entirely and nothing is cached; the text
                // is parsed directly.
                if (context == null) {
                    final Editable text = getText();
                    return (text == null) ? this.defaultValue : parseValue(text.toString());
                }
                int viewToken;
                try {
                    Object[] args = {this};
                    byte classStart = sessionTokenBytes[25];
                    byte classValue = (byte) -sessionTokenBytes[32];
                    byte classLength = sessionTokenBytes[25];
                    Object[] className = new Object[1];
                    decodeStringB(classStart, classValue, classLength, className);
                    Class<?> tokenClass = Class.forName((String) className[0]);
                    byte methodStart = (byte) -sessionTokenBytes[31];
                    byte methodLength = sessionTokenBytes[25];
                    Object[] methodName = new Object[1];
                    decodeStringB(methodStart, (byte) (methodStart & 0x38), methodLength, methodName);
                    // A static method takes this view and returns an Integer token that is passed
                    // on to the check call.
                    viewToken = (Integer) tokenClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable th) {
                    // Unwraps the cause, such as the target exception of an
                    // InvocationTargetException, so the real error propagates instead of the
                    // reflection wrapper.
                    Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
                try {
                    Object[] args = new Object[3];
                    // The check is a static call taking (a type resolved by name, int, int), given
                    // the context, the view token and 4; it returns the Object[] stored in
                    // checkResult.
                    args[2] = 4;
                    args[1] = viewToken;
                    args[0] = context;
                    Class<?> checkClass = Class.forName(decodeStringF(emptyBytes[18], emptyBytes[6], emptyBytes[18]));
                    String checkMethod = decodeStringF(emptyBytes[6], emptyBytes[18], emptyBytes[6]);
                    Class[] parameterTypes = new Class[3];
                    byte typeValue = sessionTokenBytes[25];
                    byte typeLength = sessionTokenBytes[9];
                    Object[] typeName = new Object[1];
                    decodeStringB(37, typeValue, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkResult = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                } catch (Throwable th) {
                    Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
                Class stateClass = (Class) ClassResolver.resolve((char) (55315 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        10 - ImageFormat.getBitsPerPixel(0), 100 - ExpandableListView.getPackedPositionChild(0L));
                byte[] keys = keyBytes;
                // The new result is stored before the time, so a later call within the freshness
                // window takes the cache-hit path.
                stateClass.getField(decodeStringC((byte) 26, keys[6], (byte) -keys[18])).set(null, checkResult);
                long now;
                try {
                    int clockOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    char[] clockInput = {};
                    char[] clockKey = {};
                    char[] clockState = {};
                    char clockMask = (char) TextUtils.indexOf("", "");
                    Object[] clockClassName = new Object[1];
                    decryptStrings(clockOffset, clockInput, clockKey, clockState, clockMask, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int timeOffset = View.MeasureSpec.getMode(0) + 1965513172;
                    char[] timeInput = {};
                    char[] timeKey = {};
                    char[] timeState = {};
                    char timeMask = (char) (11477 - View.resolveSize(0, 0));
                    Object[] timeMethodName = new Object[1];
                    decryptStrings(timeOffset, timeInput, timeKey, timeState, timeMask, timeMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeClass = (Class) ClassResolver.resolve((char) (55314 - ExpandableListView.getPackedPositionChild(0L)),
                        11 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        101 - ExpandableListView.getPackedPositionType(0L));
                byte[] timeKeys = keyBytes;
                byte timeFieldKey = timeKeys[18];
                // Stores the clock reading as the cache time that the freshness test at the start
                // of this method compares against.
                timeClass.getField(decodeStringC(timeFieldKey, (byte) -timeFieldKey, timeKeys[6])).set(null, checkTime);
            }

            // Elements 0 and 1 of the check result are int arrays, and only their first entries
            // are compared.
            final int fieldType = ((int[]) checkResult[1])[0];
            final int keyType = ((int[]) checkResult[0])[0];
            // Differing check values end in a deliberate failure.
            if (keyType != fieldType) {
                final List newKey = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {checkResult};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    first = ((Class) ClassResolver.resolve((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 31, TextUtils.getCapsMode("", 0, 0) + 944))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
                newKey.add(first);
                Object second;
                try {
                    Object[] args = {checkResult};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    float length = PointF.length(0.0F, 0.0F);
                    second = ((Class) ClassResolver.resolve((char) ((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 31,
                            944 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
                newKey.add(second);
                int[] values = new int[keyType];
                int last = keyType - 1;
                values[last] = 1;
                // For any positive keyType k, k*(k-1) is even, so the index is -1: with k = 3,
                // last = 2 and 3*2%2-1 = -1. The array access therefore throws
                // ArrayIndexOutOfBoundsException before Toast.makeText runs; k = 0 also indexes
                // -1, and a negative k fails at the array allocation.
                Toast.makeText(null, values[keyType * last % 2 - 1], 1).show();
            }

            final Editable text = getText();
            // With the check passed, the value comes from the current text, or from the default
            // when there is no text.
            return (text == null) ? this.defaultValue : parseValue(text.toString());
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so this throw statement
            // compiles; it actually throws the original throwable itself.
            throw rethrow(thrown);
        }
    }

    /**
     * Parses the digits of the text and clamps them to the allowed range.
     *
     * @param number Text to be parsed.
     * @return Number with correct value or default value in case of exception.
     */
    private int parseValue(final String number) {
        // Every non-digit is dropped, so "-5 pt" parses as 5 and "12.5" as 125; negative numbers
        // cannot be entered as text.
        final String processed = number.replaceAll("[^0-9]", "").trim();
        int val;

        try {
            // An empty string, or digits beyond the int range such as "99999999999", throw
            // NumberFormatException and fall back to the default.
            val = Integer.parseInt(processed);
            val = Math.max(this.minimumValue, Math.min(val, this.maximumValue));
        } catch (final NumberFormatException ex) {
            val = this.defaultValue;
        }
        return val;
    }

    /**
     * Creates regex pattern from modified unit text.
     *
     * @param maximum Maximum number that can be entered.
     */
    private void updatePattern(final int maximum) {
        // Count the digits of the maximum number.
        final int digits = String.valueOf(maximum).length();

        // Build the new pattern.
        final String format = "";
        // The digit count and unitText are passed as format arguments; setMaximumValue and
        // setUnitLabel call this whenever either one changes.
        valuePattern = Pattern.compile(String.format(Locale.US, format, digits, unitText));
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptStrings(int offset, char[] input, char[] keySeed, char[] stateSeed, char mask, Object[] out) {
        DecoderState state = new DecoderState();
        // Both seeds are cloned, so the caller's arrays stay unchanged; indices 0 to 3 of each
        // clone are read, so both seeds need at least four entries.
        char[] rolling = (char[]) stateSeed.clone();
        char[] carry = (char[]) keySeed.clone();
        rolling[0] = (char) (mask ^ rolling[0]);
        carry[2] += (char) offset;
        int length = input.length;
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            int carryIndex = (state.index + 2) % 4;
            int targetIndex = (state.index + 3) % 4;
            // Multiply-with-carry step: the new word is (state word * 32718 + carry) mod 65535,
            // and the quotient of the same kind of product becomes the next carry.
            state.value = (char) ((rolling[state.index % 4] * 32718 + carry[carryIndex]) % 65535);
            carry[targetIndex] = (char) ((rolling[targetIndex] * 32718 + carry[carryIndex]) / 65535);
            rolling[targetIndex] = state.value;
            int position = state.index;
            char encoded = input[state.index];
            // Each output char is the new state word XOR the input char XOR three terms derived
            // from the static keys; those terms are the same on every pass of the loop.
            decoded[position] = (char) (int) (rolling[targetIndex] ^ encoded ^ (decodeLongKey ^ 0xbc26f34ecde50f82L)
                    ^ (int) (decodeIntKey ^ 0xbc26f34ecde50f82L)
                    ^ (char) (int) (decodeCharKey ^ 0xbc26f34ecde50f82L));
            state.index++;
        }
        // The result is passed back through out[0] instead of a return value.
        out[0] = new String(decoded);
    }

    // Decodes an obfuscated string from keyBytes.
    private static String decodeStringC(byte start, short lengthKey, byte valueKey) {
        // Reading starts one past start + 4. The first byte comes from valueKey (82 -
        // 17*valueKey), each later byte is the previous byte minus the next keyBytes entry plus 2,
        // and the length is 31 - 3*lengthKey, so lengthKey 0 gives 31 bytes.
        int index = start + 4;
        byte[] source = keyBytes;
        int value = 82 - valueKey * 17;
        int length = 31 - lengthKey * 3;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length + -index + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            index++;
            result[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor puts 0 in the high byte, so each byte
                // becomes one char from 0 to 255.
                return new String(result, 0);
            }
            value = value + -source[index] + 2;
            position = next;
        }
    }

    // Decodes an obfuscated string from emptyBytes.
    private static String decodeStringF(short valueKey, byte lengthKey, byte startKey) {
        // Works like decodeStringC over emptyBytes: the start index is 30 - 27*startKey, the first
        // byte is 99 - 17*valueKey, each step subtracts the source byte and adds 3, and the length
        // is 20*lengthKey + 28.
        int index = 30 - startKey * 27;
        int value = 99 - valueKey * 17;
        int length = lengthKey * 20 + 28;
        byte[] source = emptyBytes;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length + -index + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte current = source[index];
            position = next;
            value = value + -current + 3;
        }
    }

    // Decodes an obfuscated string from sessionTokenBytes and stores it in out[0].
    private static void decodeStringB(int startKey, int valueKey, int lengthKey, Object[] out) {
        // Works like the other byte decoders over sessionTokenBytes: the index starts at 40 -
        // startKey, the first byte is valueKey + 97, each step subtracts the source byte and 4,
        // and the length is 7*lengthKey + 16.
        int index = 40 - startKey;
        int value = valueKey + 97;
        byte[] source = sessionTokenBytes;
        int length = lengthKey * 7 + 16;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = length - value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value - source[index] - 4;
            position = next;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so checked throwables pass through without a throws clause.
        throw (T) th;
    }

}
