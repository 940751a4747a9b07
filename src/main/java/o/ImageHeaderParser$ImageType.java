/*
 * Renders a CheckedTextView whose check mark is drawn by hand to the left of the text and animated
 * when the view turns checked. setChecked starts a CheckAnimation only when the view goes from
 * unchecked to checked. Each animation frame writes slideOffset and scale on the owning view and
 * requests layout, and onDraw reads those two fields to set the text padding and the mark's
 * bounds. The animation's matrix query also runs reflective lookups on classes, fields and methods
 * whose names are built from static key data. It caches an Object array and a timestamp in static
 * fields of resolved classes, then compares two ints from that array.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.Toast;

public class ImageHeaderParser$ImageType extends CheckedTextView {
    /**
     * Own reference to the mark, needed because onDraw clears the superclass's drawable for the
     * text pass and draws this one itself.
     */
    private Drawable checkMarkDrawable;
    /**
     * Multiplier on the mark width added to the text's left padding; 1.5 until the first
     * animation, then 1.0 through its first half, rising to 2.0 at the end and staying there.
     */
    private float scale;
    /**
     * Fraction of the mark width added to the mark's left edge; runs from -0.5 to 0 in the
     * animation's first half and stays 0 after.
     */
    private float slideOffset = 0.0f;

    /**
     * Each constructor sets scale to 1.5, so a checked view that has not been animated leaves one
     * and a half mark widths before its text.
     */
    public ImageHeaderParser$ImageType(Context context) {
        super(context);
        this.scale = 1.5f;
    }

    public ImageHeaderParser$ImageType(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scale = 1.5f;
    }

    public ImageHeaderParser$ImageType(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.scale = 1.5f;
    }

    // Animates the check mark's offset and padding scale when the view becomes checked.
    final class CheckAnimation extends Animation {
        /**
         * Static key parts mixed into every output char by decodeWithKey, each first XORed with
         * the same 64-bit constant.
         */
        private static long longKey = -4888952825676755070L;
        private static int intKey = -1779178534;
        private static char charKey = '\u0f82';
        public static final int keyLength = 206;
        /**
         * Byte table read by decodeWithTable; the reflective lookups take their seeds from its
         * element 5.
         */
        private static byte[] tableBytes = new byte[]{};
        /**
         * Byte table read by decodeName; the reflective lookups take their seeds from its element
         * 17.
         */
        public static final byte[] keyBytes = {};
        public static final int keyStart = 232;
        /**
         * View whose slideOffset and scale each frame writes; captured from the enclosing instance
         * in the constructor.
         */
        private ImageHeaderParser$ImageType owner;

        private CheckAnimation() {
            super();
            this.owner = ImageHeaderParser$ImageType.this;
        }

        // Decodes an obfuscated string into out[0].
        private static void decodeWithKey(int offset, char[] input, char[] seedSource, char[] keySource, char mask,
                Object[] out) {
            // The state object carries the loop index and the most recent key char across
            // iterations.
            getTriggeredContentUris state = new getTriggeredContentUris();
            // Works on clones, so the callers' key and seed arrays stay unchanged; the mask then
            // alters key char 0 and the offset is added to seed char 2.
            char[] keyChars = (char[]) keySource.clone();
            char[] seedChars = (char[]) seedSource.clone();
            keyChars[0] = (char) (mask ^ keyChars[0]);
            seedChars[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            state.AudioAttributesCompatParcelizer = 0;
            while (state.AudioAttributesCompatParcelizer < length) {
                int next = (state.AudioAttributesCompatParcelizer + 2) % 4;
                int last = (state.AudioAttributesCompatParcelizer + 3) % 4;
                // For position i the new key char is (key[i%4]*32718 + seed[(i+2)%4]) mod 65535.
                // seed[(i+3)%4] gets the quotient of the same kind of sum built with key[(i+3)%4],
                // and that key slot is then overwritten, so for i=0 slots 2 and 3 are used.
                state.read = (char) ((keyChars[state.AudioAttributesCompatParcelizer % 4] * 32718 + seedChars[next]) % 65535);
                seedChars[last] = (char) ((keyChars[last] * 32718 + seedChars[next]) / 65535);
                keyChars[last] = state.read;
                int position = state.AudioAttributesCompatParcelizer;
                char current = input[state.AudioAttributesCompatParcelizer];
                // Output char i is the new key char XOR input char i XOR the three static keys,
                // each narrowed after its XOR; the output is always as long as the input.
                output[position] = (char) (int) (keyChars[last] ^ current ^ (longKey ^ 0xbc26f34ecde50f82L)
                        ^ (int) (intKey ^ 0xbc26f34ecde50f82L) ^ (char) (int) (charKey ^ 0xbc26f34ecde50f82L));
                state.AudioAttributesCompatParcelizer++;
            }
            out[0] = new String(output);
        }

        // Decodes an obfuscated string from the byte table into out[0].
        private static void decodeWithTable(byte b, short s, byte b2, Object[] out) {
            // Start index in tableBytes is s*15+4, the first byte is 106-b and the length is
            // b2*2+16, so b2=0 yields 16 bytes.
            int index = s * 15 + 4;
            int value = 106 - b;
            int length = b2 * 2 + 16;
            byte[] source = tableBytes;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;
            if (source == null) {
                index++;
                value = last + value + 2;
                position = 0;
            } else {
                position = 0;
            }
            // Each byte after the first is the previous one plus the next table byte plus 2,
            // reading upward from the start index; the loop exits once position reaches length-1.
            while (true) {
                result[position] = (byte) value;
                if (position == last) {
                    // The hibyte form of the constructor turns each byte into a char with a zero
                    // high byte.
                    out[0] = new String(result, 0);
                    return;
                }
                position++;
                byte delta = source[index];
                index++;
                value = value + delta + 2;
            }
        }

        // Decodes an obfuscated member name from the key bytes.
        private static String decodeName(byte b, short s, byte b2) {
            // Length is 28-24*b, the start index is 7-3*b2 and the first byte is 114-32*s; b=1
            // gives a 4-byte name and b=0 a 28-byte one.
            int length = 28 - b * 24;
            int index = 7 - b2 * 3;
            int value = 114 - s * 32;
            byte[] source = keyBytes;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;
            if (source == null) {
                value = -value + index++;
                position = 0;
            } else {
                position = 0;
            }
            // Each later byte is the previous one minus the next keyBytes entry, reading upward
            // from the start index.
            while (true) {
                result[position] = (byte) value;
                if (position == last) {
                    return new String(result, 0);
                }
                byte delta = source[index];
                position++;
                index++;
                value = -delta + value;
            }
        }

        @Override
        protected final void applyTransformation(float f, Transformation transformation) {
            // Splits the run at f=0.5. Up to there scale stays 1.0 and offset is f-0.5, so f=0.25
            // gives -0.25. After it offset is 0 and scale is 1+2(f-0.5), so f=0.75 gives 1.5 and
            // f=1 gives 2.0.
            float newScale = 1.0f;
            float offset = f - 0.5f;
            if (!(f <= 0.5f)) {
                newScale = 1.0f + offset * 2.0f;
                offset = 0.0f;
            }
            this.owner.slideOffset = offset;
            this.owner.scale = newScale;
            // Both fields are read in onDraw; layout is requested only after both have changed.
            this.owner.requestLayout();
        }

        @Override
        public final boolean willChangeBounds() {
            // Bounds stay fixed; only the padding and mark position change, through the owner's
            // fields.
            return false;
        }

        // Reflectively refreshes and compares cached check values; never changes the matrix.
        @Override
        public final boolean willChangeTransformationMatrix() {
            // The labeled blocks choose the path. break refresh skips to the rebuild, and break
            // lookup jumps straight to the comparison. Finishing the rebuild also ends at the
            // comparison.
            try {
                Object[] values;
                lookup: {
                    refresh: {
                        try {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char holderChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            int holderStart = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class holder = (Class) ClassResolver.resolve(holderChar, holderStart,
                                    84 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            byte b = keyBytes[17];
                            // Reads a long from a static field of a resolved class; -1 there means
                            // nothing is cached yet, so the rebuild runs.
                            long lastCheck = holder.getField(decodeName(b, (byte) (b - 1), keyBytes[17])).getLong(null);
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            // The cache counts as fresh until 1954 units past the stored value;
                            // once the time from a reflectively named static method passes that,
                            // the rebuild runs.
                            long deadline = lastCheck + 1954L;
                            int classOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
                            char[] classInput = {};
                            char[] classSeed = {};
                            char[] classKey = {};
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char classMask = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1);
                            Object[] className = new Object[1];
                            decodeWithKey(classOffset, classInput, classSeed, classKey, classMask, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodOffset = TextUtils.lastIndexOf("", '0') + 271615207;
                            char[] methodInput = {};
                            char[] methodSeed = {};
                            char[] methodKey = {};
                            char methodMask = (char) (19003 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            Object[] methodName = new Object[1];
                            decodeWithKey(methodOffset, methodInput, methodSeed, methodKey, methodMask, methodName);
                            if (deadline < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any failure in the freshness check is replaced by a RuntimeException
                            // with no cause.
                            throw new RuntimeException();
                        }
                        // Cache still fresh: loads the Object array from a static field of a
                        // resolved class and jumps to the comparison.
                        Class cacheHolder = (Class) ClassResolver.resolve((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                18 - (android.os.Process.myTid() >> 22), 83 - (KeyEvent.getMaxKeyCode() >> 16));
                        byte[] bytes = keyBytes;
                        byte b = (byte) (bytes[17] - 1);
                        byte b1 = bytes[17];
                        values = (Object[]) cacheHolder.getField(decodeName(b, b1, (byte) (b1 - 1))).get(null);
                        break lookup;
                    }
                    // Rebuild path: obtains a Context from a reflectively named static method and
                    // uses its application context; without one the method returns false and
                    // caches nothing.
                    int offset = -1 - TextUtils.indexOf("", '0', 0);
                    char[] input = {};
                    char[] seed = {};
                    char[] key = {};
                    char mask = (char) (27532 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    Object[] className = new Object[1];
                    decodeWithKey(offset, input, seed, key, mask, className);
                    Class<?> threadClass = Class.forName((String) className[0]);
                    int methodOffset = ViewConfiguration.getTouchSlop() >> 8;
                    char[] methodInput = {};
                    char[] methodSeed = {};
                    char[] methodKey = {};
                    char methodMask = (char) (View.MeasureSpec.getMode(0) + 54078);
                    Object[] methodName = new Object[1];
                    decodeWithKey(methodOffset, methodInput, methodSeed, methodKey, methodMask, methodName);
                    Context context = (Context) threadClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        return false;
                    }
                    int hash;
                    try {
                        // Computes an int from this animation instance through a reflectively
                        // named static helper that takes an Object.
                        Object[] args = {this};
                        byte b = (byte) (tableBytes[5] + 1);
                        byte b1 = (byte) -tableBytes[5];
                        Object[] helperName = new Object[1];
                        decodeWithTable(b, b1, (byte) (b1 - 1), helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte b2 = (byte) -tableBytes[5];
                        byte b3 = (byte) (b2 - 1);
                        Object[] helperMethod = new Object[1];
                        decodeWithTable(b2, b3, b3, helperMethod);
                        hash = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective calls wrap errors in InvocationTargetException; rethrowing
                        // the cause passes on the called method's own error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Passes the Context and the int to a static (Context, int) method, whose
                        // Object array result becomes the new cache.
                        Object[] args = new Object[2];
                        args[1] = hash;
                        args[0] = context;
                        char loaderChar = (char) Gravity.getAbsoluteGravity(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class loader = (Class) ClassResolver.resolve(loaderChar,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17,
                                (android.os.Process.myPid() >> 22) + 83);
                        byte b = (byte) (keyBytes[17] - 1);
                        byte b1 = keyBytes[17];
                        values = (Object[]) loader.getMethod(decodeName(b, b1, (byte) (b1 - 1)), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class valuesHolder = (Class) ClassResolver.resolve((char) KeyEvent.normalizeMetaState(0), 18 - Color.green(0),
                            83 - ExpandableListView.getPackedPositionType(0L));
                    byte[] bytes = keyBytes;
                    byte b = (byte) (bytes[17] - 1);
                    byte b1 = bytes[17];
                    // Stores the array in a static field looked up with the same name arguments as
                    // the read on the fresh path.
                    valuesHolder.getField(decodeName(b, b1, (byte) (b1 - 1))).set(null, values);
                    long now;
                    // Fetches the current time the same reflective way and stores it boxed under
                    // the same name arguments as the timestamp read above, which restarts the
                    // freshness window.
                    try {
                        int clockOffset = View.resolveSize(0, 0);
                        char[] clockInput = {};
                        char[] clockSeed = {};
                        char[] clockKey = {};
                        char clockMask = (char) TextUtils.getOffsetAfter("", 0);
                        Object[] clockName = new Object[1];
                        decodeWithKey(clockOffset, clockInput, clockSeed, clockKey, clockMask, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int timeOffset = 271615206 - Gravity.getAbsoluteGravity(0, 0);
                        char[] timeInput = {};
                        char[] timeSeed = {};
                        char[] timeKey = {};
                        char timeMask = (char) (19002 - (byte) KeyEvent.getModifierMetaStateMask());
                        Object[] timeMethod = new Object[1];
                        decodeWithKey(timeOffset, timeInput, timeSeed, timeKey, timeMask, timeMethod);
                        now = ((Long) clockClass.getDeclaredMethod((String) timeMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timeHolder = (Class) ClassResolver.resolve((char) ((globalActionKeyTimeout < 0L ? -1
                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1), 18 - Color.red(0),
                            View.MeasureSpec.getSize(0) + 83);
                    byte[] timeBytes = keyBytes;
                    byte b2 = timeBytes[17];
                    timeHolder.getField(decodeName(b2, (byte) (b2 - 1), timeBytes[17])).set(null, boxedNow);
                }
                // Compares the first int of values[1] with that of values[0]; only a mismatch runs
                // the branch below.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    new getWorkerFactory(actual, expected, 4);
                    int[] ids = new int[actual];
                    int last = actual - 1;
                    ids[last] = 1;
                    Toast.makeText(null, ids[actual * last % 2 - 1], 1).show();
                }
                return false;
            } catch (Throwable th) {
                // Passes on anything caught, checked or not, unchanged through rethrow.
                throw rethrow(th);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape without a throws clause. It
         * always throws, and the RuntimeException return type only lets callers write throw.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }
    }

    @Override
    public void setCheckMarkDrawable(Drawable drawable) {
        super.setCheckMarkDrawable(drawable);
        this.checkMarkDrawable = drawable;
    }

    @Override
    public void setChecked(boolean z) {
        // Prior state is read first so the 300 ms animation starts only on a change from unchecked
        // to checked, not on repeated checks or unchecking.
        boolean isChecked = isChecked();
        super.setChecked(z);
        if (isChecked() && !isChecked) {
            CheckAnimation animation = new CheckAnimation();
            animation.setDuration(300L);
            startAnimation(animation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int markSize;
        // Captured before setCheckMarkDrawable(null) below clears the field.
        Drawable drawable = this.checkMarkDrawable;
        float density = getResources().getDisplayMetrics().density;
        // The mark takes 14 dp only when it exists and the view is checked; otherwise markSize is
        // 0. At density 2 that gives a 28 px mark, 44 px horizontal and 24 px vertical padding.
        if (drawable == null || !isChecked()) {
            markSize = 0;
        } else {
            markSize = (int) (14.0f * density);
        }
        int verticalPadding = (int) (density * 12.0f);
        int horizontalPadding = (int) (22.0f * density);
        // Clearing the superclass drawable keeps super.onDraw from drawing its own mark. The
        // text's left padding becomes scale*markSize plus 22 dp, for example 2.0*28+44 = 100 px at
        // density 2.
        setCheckMarkDrawable(null);
        setPadding((int) (this.scale * markSize + horizontalPadding), verticalPadding, horizontalPadding, verticalPadding);
        super.onDraw(canvas);
        // The mark's left edge is 22 dp plus slideOffset mark widths, for example 44 + (-0.5*28) =
        // 30 px when the animation starts.
        int left = (int) (horizontalPadding + this.slideOffset * markSize);
        setPadding(left, verticalPadding, horizontalPadding, verticalPadding);
        setCheckMarkDrawable(drawable);
        if (drawable != null) {
            // 112 masks the vertical gravity: 16 centers the mark, 80 puts it at the bottom, and
            // anything else keeps it at the top.
            int gravity = getGravity() & 112;
            int top = gravity != 16 ? gravity != 80 ? 0 : getHeight() - markSize : (getHeight() - markSize) / 2;
            // Drawing happens in scrolled coordinates, so adding the scroll offset keeps the mark
            // at the same place in the view.
            int scrollX = getScrollX() + left;
            drawable.setBounds(scrollX, top, scrollX + markSize, markSize + top);
            drawable.draw(canvas);
        }
        // Leaves symmetric padding after each draw, so measuring between draws reserves no room
        // for the mark.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
