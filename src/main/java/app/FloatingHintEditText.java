/*
 * An edit text that paints its own underline and a small hint label above the typed text, and pads
 * itself so both fit around the caller's padding. Construction loads colors, sizes and padding,
 * then adds two text watchers and a focus listener. A focus change starts or reverses one
 * animator, and an empty/non-empty change of the text starts or reverses another. onDraw reads
 * hasError, hintScale and animationProgress to pick the underline color and thickness and the
 * label's color, alpha and baseline. setErrorState resolves and refreshes a shared reflective
 * state before it stores the error flag and repaints.
 */
package app;

import o.DecoderState;
import o.ClassResolver;
import androidx.core.content.ContextCompat;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.qq;

import java.util.ArrayList;

public class FloatingHintEditText extends BaseEditText {
    /**
     * Byte table walked by decodeFieldName. setErrorState also reads single entries from it to
     * build the key arguments it passes in.
     */
    public static final byte[] decodeTable = {};
    public static final int decodeKey;
    /**
     * Table walked by decodeBytes. setErrorState reads entry 5 from it to build that method's
     * keys. Assigned in the static block.
     */
    private static byte[] classNameTable;
    public static final int decodeSeed;
    /**
     * These three masks are XORed, each with the same long constant, into every character
     * decodeName produces. Set once in the static block.
     */
    private static char charMask;
    private static long longMask;
    private static int intMask;

    /**
     * onDraw blends between two equal colors, so the hint color it gets does not depend on the
     * fraction it passes.
     */
    final private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Used three ways: as the gap that places the underline below the content, in both extra
     * paddings, and as the distance the hint label rises as hintScale goes from 0 to 1.
     */
    private int underlineHeight;
    private int hintTextSize;
    final private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final private TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built by applyPrimaryColor with one color for both state entries, so the text color is the
     * same whichever entry matches.
     */
    private ColorStateList textColors;
    private ColorStateList hintColors;
    private int errorColor;
    private int floatingHintColor;
    /**
     * Despite the name, onDraw uses this for the underline whenever hasError is false, whether or
     * not the view has focus.
     */
    private int idleLineColor;

    /**
     * Label painted by onDraw. A null constructor string becomes empty, and onDraw then skips the
     * label.
     */
    private String hintText;

    /**
     * Records whether the text was non-empty at the last check, so updateHintVisibility runs the
     * hint animator only when that changes.
     */
    boolean hasText;
    /**
     * Runs from 0 to 1. onDraw multiplies the label alpha by it and lifts the baseline by
     * underlineHeight * hintScale, so at 0 the label is invisible.
     */
    float hintScale;
    /**
     * Runs from 0 to 1. While enabled, onDraw raises the label alpha factor from 0.26 at 0 to 1.0
     * at 1.
     */
    float animationProgress;

    private ValueAnimator focusAnimator;

    private ValueAnimator hintAnimator;

    KeyPreImeListener pdfEditTextListener;

    /**
     * Fixed amounts that setPadding and init always add on top of the base padding. Computed once
     * in init from hintTextSize and underlineHeight.
     */
    private int extraTopPadding;
    private int extraBottomPadding;
    /**
     * The padding the caller asked for, without the extras. onDraw also uses basePaddingTop to
     * place the hint baseline.
     */
    private int basePaddingTop;
    private int basePaddingBottom;
    private int basePaddingLeft;
    private int basePaddingRight;

    /**
     * The internal listener, non-null once init has run. setOnFocusChangeListener tests it to
     * decide whether a caller's listener replaces the view's listener or is only stored in
     * userFocusListener.
     */
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Caller's listener. The internal listener forwards each focus change to it after starting or
     * reversing the focus animator.
     */
    private View.OnFocusChangeListener userFocusListener;

    public boolean hasError;


    public FloatingHintEditText(Context context) {
        super(context);
        init(context, null, null);
    }

    /**
     * str is the hint label. When it is null, initAttributes stores an empty string.
     */
    public FloatingHintEditText(Context context, String str) {
        super(context);
        init(context, null, str);
    }

    public FloatingHintEditText(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, null);
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet, String str) {
        super(context, attributeSet);
        init(context, attributeSet, str);
    }

    /**
     * n is passed to the superclass as the default style attribute. str is the hint label.
     */
    public FloatingHintEditText(Context context, AttributeSet attributeSet, int n, String str) {
        super(context, attributeSet, n);
        init(context, attributeSet, str);
    }

    static void clearError(FloatingHintEditText view) {
        view.setErrorState(false);
    }

    /**
     * Created on first use and then reused. Because the focus listener calls start and reverse on
     * the same instance, a quick focus loss reverses from the current fraction rather than from
     * the end.
     */
    private ValueAnimator getFocusAnimator() {
        if (focusAnimator == null) {
            focusAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            focusAnimator.addUpdateListener(new FocusAnimationListener(this));
        }
        return focusAnimator;
    }

    public FloatingHintEditText(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        init(context, attributeSet, null);
    }

    
    /**
     * Package-visible, and lazily built like the focus animator. updateHintVisibility starts it
     * when text appears and reverses it when the text empties.
     */
    final ValueAnimator getHintAnimator() {
        if (hintAnimator == null) {
            hintAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            hintAnimator.addUpdateListener(new HintAnimationListener(this));
        }
        return hintAnimator;
    }

    /**
     * Loads sizes and colors by resource id and stores the hint text. It must run before init
     * computes the extra paddings, which need hintTextSize and underlineHeight.
     */
    private void initAttributes(final String string) {
        AnimatorBuilder.setBackground(this, null);
        underlineHeight = getResources().getDimensionPixelSize(2131165790);
        errorColor = ContextCompat.getColor(getContext(), 2131099940);
        floatingHintColor = ContextCompat.getColor(getContext(), 2131099945);
        hintText = (string != null) ? string : "";
        hintTextSize = getResources().getDimensionPixelSize(2131165791);
        applyPrimaryColor(ContextCompat.getColor(getContext(), 2131099925));
        applyHintColor(ContextCompat.getColor(getContext(), 2131099941));
        // Typefaces are set only outside the layout editor.
        if (!this.isInEditMode()) {
            hintPaint.setTypeface(Typeface.DEFAULT);
            this.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Reads five attributes in one TypedArray. Index 0 is the fallback for the other four.
     * Example: index 0 = 8 px and index 2 = 4 px gives left 8, top 4, right 8, bottom 8.
     */
    private void readPaddingAttributes(final Context context, final AttributeSet set) {
        final int[] array = {16842965, 16842966, 16842967, 16842968, 16842969};
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, array);
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        basePaddingLeft = obtainStyledAttributes.getDimensionPixelSize(1, dimensionPixelSize);
        basePaddingTop = obtainStyledAttributes.getDimensionPixelSize(2, dimensionPixelSize);
        basePaddingRight = obtainStyledAttributes.getDimensionPixelSize(3, dimensionPixelSize);
        basePaddingBottom = obtainStyledAttributes.getDimensionPixelSize(4, dimensionPixelSize);
        // A TypedArray must be recycled once its values are read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Shows initial text with the label already up: it puts the cursor at the end, sets hintScale
     * to 1 and hasText to true without animating. init calls this before adding the text watchers,
     * so the setText here does not reach them.
     */
    private void updateHintState() {
        if (!TextUtils.isEmpty(this.getText())) {
            this.setHintTextColor(hintColors);
            this.setText(this.getText());
            this.setSelection(this.getText().length());
            hintScale = 1f;
            hasText = true;
        } else {
            this.setHintTextColor(hintColors);
        }
        this.setTextColor(textColors);
    }

    /**
     * Sets the underline color used when there is no error and rebuilds textColors. It does not
     * apply textColors to the view itself.
     */
    private void applyPrimaryColor(final int n) {
        idleLineColor = n;
        this.textColors = new ColorStateList(new int[][] {{16842910}, EMPTY_STATE_SET}, new int[] { n, n });
    }

    /**
     * In edit mode it returns at once, so colors, extra padding and listeners are left unset
     * there.
     */
    private void init(final Context context, final AttributeSet set, final String str) {
        if (this.isInEditMode()) {
            return;
        }
        initAttributes(str);
        readPaddingAttributes(context, set);
        // Example: hintTextSize 12 and underlineHeight 2 give extras of 14 on top and 4 below. A
        // base top of 8 then becomes an actual top padding of 22.
        extraTopPadding = hintTextSize + underlineHeight;
        extraBottomPadding = underlineHeight * 2;
        super.setPadding(basePaddingLeft, basePaddingTop + extraTopPadding, basePaddingRight, basePaddingBottom + extraBottomPadding);
        this.updateHintState();
        addTextChangedListener(new FloatingHintEditText$3(this));
        addTextChangedListener(new FloatingHintEditText$2(this));
        // The superclass method is called directly, so the override's routing does not apply here.
        // From now on, any setOnFocusChangeListener call lands in userFocusListener.
        super.setOnFocusChangeListener(focusChangeListener = (view, hasFocus) -> {
            if (hasFocus) {
                getFocusAnimator().start();
            } else {
                getFocusAnimator().reverse();
            }
            if (userFocusListener != null) {
                userFocusListener.onFocusChange(view, hasFocus);
            }
        });
    }

    /**
     * Only rebuilds the list. setHintColor and updateHintState are what pass it to
     * setHintTextColor.
     */
    private void applyHintColor(final int n) {
        this.hintColors = new ColorStateList(new int[][] {{16842910}, EMPTY_STATE_SET }, new int[] { n, n });
    }

    @Override
    public boolean onKeyPreIme(final int n, final KeyEvent keyEvent) {
        // The superclass result is returned unchanged, so the listener sees every event but cannot
        // consume it.
        final boolean onKeyPreIme = super.onKeyPreIme(n, keyEvent);
        if (pdfEditTextListener != null) {
            pdfEditTextListener.onKeyEvent(keyEvent);
        }
        return onKeyPreIme;
    }

    public void setErrorColor(final int errorColor) {
        this.errorColor = errorColor;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        this.postInvalidate();
    }

    public void setFloatingHintColor(final int floatingHintColor) {
        this.floatingHintColor = floatingHintColor;
        this.postInvalidate();
    }

    public void setHintColor(final int n) {
        this.applyHintColor(n);
        this.setHintTextColor(hintColors);
        this.postInvalidate();
    }

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener onFocusChangeListener) {
        if (focusChangeListener == null) {
            super.setOnFocusChangeListener(onFocusChangeListener);
        } else {
            userFocusListener = onFocusChangeListener;
        }
    }

    @Override
    public final void setPadding(final int basePaddingLeft, final int basePaddingTop, final int basePaddingRight, final int basePaddingBottom) {
        this.basePaddingTop = basePaddingTop;
        this.basePaddingBottom = basePaddingBottom;
        this.basePaddingLeft = basePaddingLeft;
        this.basePaddingRight = basePaddingRight;
        super.setPadding(basePaddingLeft, basePaddingTop + extraTopPadding, basePaddingRight, basePaddingBottom + extraBottomPadding);
    }

    public void setPdfEditTextListener(final KeyPreImeListener pdfEditTextListener) {
        this.pdfEditTextListener = pdfEditTextListener;
    }

    public void setPrimaryColor(final int n) {
        this.applyPrimaryColor(n);
        this.postInvalidate();
    }

    /**
     * Checks a reflectively shared state before setting the flag. It reuses the cached state
     * unless the stored long is -1 or more than 1866 below a freshly read long; otherwise it
     * rebuilds the state from this view and stores the new state and long. Example: stored 10000
     * gives limit 11866; a reading of 12000 triggers the refresh, a reading of 11000 does not.
     */
    public final void setErrorState(boolean hasError) {
        try {
            Object[] state;
            // Reflectively reads cached state, refreshing it when the stored value is missing or outdated.
            done: {
                refresh: {
                    try {
                        // The three arguments to ClassResolver.resolve are computed from platform
                        // calls with fixed inputs.
                        Class<?> holder = (Class<?>) ClassResolver.resolve((char) Drawable.resolveOpacity(0, 0),
                                android.os.Process.getGidForName("") + 19,
                                83 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte key = (byte) (decodeTable[35] - 1);
                        long storedValue = holder.getField(decodeFieldName(key, (byte) (key + 4), (byte) -decodeTable[17])).getLong(null);
                        // -1 marks a stored value that was never set, so the refresh path runs.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        long limit = storedValue + 1866L;
                        int offset = KeyEvent.getMaxKeyCode() >> 16;
                        char[] source = {};
                        char[] keyA = {};
                        char[] keyB = {};
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char mask = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] className = new Object[1];
                        decodeName(offset, source, keyA, keyB, mask, className);
                        Class<?> valueClass = Class.forName((String) className[0]);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int methodOffset = -711777248 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char[] methodSource = {};
                        char[] methodKeyA = {};
                        char[] methodKeyB = {};
                        char methodMask = (char) (TextUtils.indexOf("", '0', 0) + 12391);
                        Object[] methodName = new Object[1];
                        decodeName(methodOffset, methodSource, methodKeyA, methodKeyB, methodMask, methodName);
                        // Breaking out of refresh jumps to the rebuild code that follows the
                        // cached read.
                        if (limit < ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in this check becomes a RuntimeException with no
                        // cause attached.
                        throw new RuntimeException();
                    }
                    Class<?> holder = (Class<?>) ClassResolver.resolve((char) Color.blue(0), Color.argb(0, 0, 0, 0) + 18,
                            Drawable.resolveOpacity(0, 0) + 83);
                    byte[] table = decodeTable;
                    byte first = (byte) -table[9];
                    byte second = (byte) -table[27];
                    // Cached path: reads the stored state array and skips the rebuild.
                    state = (Object[]) holder.getField(decodeFieldName(first, second, (byte) (second + 2))).get(null);
                    break done;
                }
                // Rebuild: a reflected static method turns this view into an int handle, and a
                // second reflected method turns that handle into the state array.
                int handle;
                try {
                    Object[] args = {this};
                    byte first = (byte) (classNameTable[5] - 1);
                    byte third = (byte) (classNameTable[5] - 1);
                    Object[] className = new Object[1];
                    decodeBytes(first, (byte) (first | 0xe), third, className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte methodFirst = (byte) (classNameTable[5] - 1);
                    byte methodSecond = (byte) -classNameTable[5];
                    byte methodThird = classNameTable[5];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodFirst, methodSecond, methodThird, methodName);
                    handle = ((Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown
                    // when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {handle};
                    char seed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class<?> holder = (Class<?>) ClassResolver.resolve(seed,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 83);
                    byte key = decodeTable[15];
                    state = (Object[]) holder.getMethod(decodeFieldName(key, key, key), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float length = PointF.length(0.0F, 0.0F);
                Class<?> holder = (Class<?>) ClassResolver.resolve((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        TextUtils.indexOf("", "", 0) + 18, Gravity.getAbsoluteGravity(0, 0) + 83);
                byte[] table = decodeTable;
                byte first = (byte) -table[9];
                byte second = (byte) -table[27];
                // The new state is written back to the same named field the cached path reads, and
                // the fresh long is then stored for the next staleness check.
                holder.getField(decodeFieldName(first, second, (byte) (second + 2))).set(null, state);
                long current;
                try {
                    int offset = ViewConfiguration.getJumpTapTimeout() >> 16;
                    char[] source = {};
                    char[] keyA = {};
                    char[] keyB = {};
                    float minVolume = AudioTrack.getMinVolume();
                    char mask = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeName(offset, source, keyA, keyB, mask, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    int methodOffset = -711777249 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char[] methodSource = {};
                    char[] methodKeyA = {};
                    char[] methodKeyB = {};
                    char methodMask = (char) (12390 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    Object[] methodName = new Object[1];
                    decodeName(methodOffset, methodSource, methodKeyA, methodKeyB, methodMask, methodName);
                    current = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxed = current;
                Class<?> stampHolder = (Class<?>) ClassResolver.resolve((char) KeyEvent.normalizeMetaState(0),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18, TextUtils.indexOf("", '0', 0) + 84);
                byte[] stampTable = decodeTable;
                byte stampKey = (byte) (stampTable[35] - 1);
                stampHolder.getField(decodeFieldName(stampKey, (byte) (stampKey + 4), (byte) -stampTable[17])).set(null, boxed);
            }
            // Compares the first ints of the arrays in slots 1 and 0 of the state.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                // (actual - 1) * actual is a product of consecutive ints, so it is even even after
                // overflow, and % 2 gives 0. The division therefore throws ArithmeticException
                // before Toast.makeText runs, the outer catch rethrows it, and hasError stays
                // unchanged.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // Reached only when both ints match.
            this.hasError = hasError;
            postInvalidate();
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Underline top sits underlineHeight below the content bottom. Example: height 100,
        // scrollY 0, padding bottom 12 (8 base + 4 extra) and underlineHeight 2 give 90.
        final int n = this.getScrollY() + this.getHeight() - this.getPaddingBottom() + underlineHeight;
        final int thickness;
        // An error wins over focus. Error, or focus while enabled, passes 2 to qq.a; any other
        // state passes 1.
        if (hasError) {
            linePaint.setColor(errorColor);
            thickness = qq.a(this.getContext(), 2);
        } else if (this.isEnabled() && this.hasFocus()) {
            linePaint.setColor(idleLineColor);
            thickness = qq.a(this.getContext(), 2);
        } else {
            linePaint.setColor(idleLineColor);
            thickness = qq.a(this.getContext(), 1);
        }
        canvas.drawRect((float)this.getScrollX(), (float)n, (float)(this.getScrollX() + this.getWidth()), (float)(n + thickness), linePaint);
        if (!TextUtils.isEmpty(hintText)) {
            hintPaint.setTextSize((float)hintTextSize);
            if (hasError) {
                hintPaint.setColor((int) argbEvaluator.evaluate(animationProgress * (this.isEnabled() ? 1 : 0), errorColor, errorColor));
            }
            else {
                hintPaint.setColor((int)argbEvaluator.evaluate(animationProgress * (this.isEnabled() ? 1 : 0), floatingHintColor, floatingHintColor));
            }
            // Example: basePaddingTop 8, hintTextSize 12, underlineHeight 2. hintScale 0 gives a
            // baseline of 22 and hintScale 1 gives 20, so the label rises by underlineHeight.
            final int y = (int)(basePaddingTop + hintTextSize + underlineHeight - underlineHeight * hintScale + this.getScrollY());
            final TextPaint hintPaint = this.hintPaint;
            final float hintScale = this.hintScale;
            final float animationProgress = this.animationProgress;
            final boolean enabled = this.isEnabled();
            // Set after setColor because setColor also replaces alpha. Example: enabled, progress
            // 1, scale 1 gives 255; progress 0 gives 66; scale 0 gives 0. When disabled, the
            // factor stays at 0.26.
            hintPaint.setAlpha((int)((0.26f + 0.74f * animationProgress * (enabled ? 1 : 0)) * (hintScale * 255.0f)));
            canvas.drawText(hintText, (float)this.getScrollX(), (float)y, this.hintPaint);
        }
        // Called last, so the text is drawn over the underline and label.
        super.onDraw(canvas);
    }

    /**
     * Acts only on transitions. A second empty or second non-empty edit does nothing, so the
     * animator is not restarted while typing.
     */
    static void updateHintVisibility(FloatingHintEditText view, Editable editable) {
        if (editable.length() == 0) {
            if (view.hasText) {
                view.hasText = false;
                view.getHintAnimator().reverse();
                return;
            }
        } else if (!view.hasText) {
            view.hasText = true;
            view.getHintAnimator().start();
        }
    }

    // Decodes a name from the given character tables into out[0].
    private static void decodeName(int offset, char[] encoded, char[] keyA, char[] keyB, char mask, Object[] out) {
        // Works on clones, so the caller's key arrays are not changed. keyA and keyB need at least
        // four entries, since slots 0 to 3 are read and written.
        DecoderState state = new DecoderState();
        char[] working = (char[]) keyB.clone();
        char[] carry = (char[]) keyA.clone();
        working[0] = (char) (mask ^ working[0]);
        carry[2] += (char) offset;
        int length = encoded.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            // Slots rotate through four positions: index 0 uses carry 2 and writes slot 3; index 1
            // uses carry 3 and writes slot 0.
            int carryIndex = (state.index + 2) % 4;
            int slot = (state.index + 3) % 4;
            // Multiply-with-carry step with multiplier 32718 modulo 65535. The quotient becomes
            // the next carry for that slot.
            state.value = (char) ((working[state.index % 4] * 32718 + carry[carryIndex]) % 65535);
            carry[slot] = (char) ((working[slot] * 32718 + carry[carryIndex]) / 65535);
            working[slot] = state.value;
            int position = state.index;
            char encodedChar = encoded[state.index];
            result[position] = (char) (int) (working[slot] ^ encodedChar ^ (longMask ^ 0xbc26f34ecde50f82L)
                    ^ (int) (intMask ^ 0xbc26f34ecde50f82L)
                    ^ (char) (int) (charMask ^ 0xbc26f34ecde50f82L));
            state.index++;
        }
        out[0] = new String(result);
    }

    // Decodes a name from decodeTable.
    private static String decodeFieldName(short indexKey, byte valueKey, int lengthKey) {
        // The first output byte is 119 - 2 * valueKey. Each later byte is the previous one minus
        // the next table entry minus 1, starting at table index 56 - indexKey. Example: valueKey 5
        // gives 109, and entry 3 then gives 105. The output is lengthKey + 5 bytes long.
        int first = 119 - valueKey * 2;
        int length = lengthKey + 5;
        int current = 56 - indexKey;
        byte[] table = decodeTable;
        byte[] result = new byte[length];
        int last = length - 1;
        decoded: {
            int step;
            int position;
            int cursor;
            if (table == null) {
                step = first;
                position = -1;
                cursor = current;
            } else {
                position = -1;
                position++;
                result[position] = (byte) first;
                if (position == last) {
                    break decoded;
                }
                step = table[current];
                cursor = current;
                current = first;
            }
            while (true) {
                cursor++;
                current = current + -step - 1;
                position++;
                result[position] = (byte) current;
                if (position == last) {
                    break;
                }
                step = table[cursor];
            }
        }
        // The high byte is 0, so each char is the byte's unsigned value.
        return new String(result, 0);
    }

    // Decodes a name from classNameTable into out[0].
    private static void decodeBytes(int lengthKey, byte indexKey, int valueKey, Object[] out) {
        // The output is 16 - 4 * lengthKey bytes long, so lengthKey 2 gives 8. It starts at 106 -
        // valueKey, and each later byte is the previous one minus classNameTable[index] plus 2.
        // index starts at indexKey + 4 and is advanced before each read.
        int value = 106 - valueKey;
        byte[] table = FloatingHintEditText.classNameTable;
        int length = 16 - lengthKey * 4;
        int index = indexKey + 4;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = index - value + 2;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value - table[index] + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is. Returning
        // RuntimeException lets callers write throw sneakyThrow(t) so the catch block ends in a
        // throw.
        throw (T) thrown;
    }

    static {
        decodeKey = 105;
        classNameTable = new byte[]{};
        decodeSeed = 194;
        charMask = '\uad19';
        longMask = -4888952825676755070L;
        intMask = -840626302;
    }

    public interface KeyPreImeListener
    {
        void onEditStateChanged();
        
        /**
         * Called by onKeyPreIme with every pre-IME key event once the superclass has handled it.
         */
        void onKeyEvent(KeyEvent event);
    }
}
