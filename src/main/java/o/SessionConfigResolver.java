/*
 * Collects helpers that share no state. A resolver runs a session-config update on a
 * SessionController's executor. Static writers put numbers into a ByteBuffer as big-endian
 * fixed-point or 16-bit values. Constants pairs Android attribute arrays with entry indices, and
 * ReadRunnable triggers a controller refresh.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.nio.ByteBuffer;

public final class SessionConfigResolver implements CallbackToFutureAdapter.Resolver {
    public SessionController delegate;

    public SessionConfigResolver(SessionController delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SessionController controller = this.delegate;
        // The completer goes to UpdateSessionConfigTask on the controller's executor, so
        // completing the future is left to that task and not done in this call.
        controller.executor.execute(new UpdateSessionConfigTask(controller, completer));
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "updateSessionConfigAsync";
    }

    public SessionConfigResolver() {
    }

    // Signed 2.30 fixed-point, big-endian
    public static void writeFixed30(ByteBuffer byteBuffer, double d) {
        // Scales by 2^30 and truncates toward zero. For example, 0.5 gives 536870912 (0x20000000),
        // written as 20 00 00 00. Inputs beyond the int range clamp to Integer.MIN_VALUE or
        // MAX_VALUE under Java's double-to-int cast.
        int i = (int) (d * 1.073741824E9d);
        // Each mask-and-shift picks one byte, most significant first. The byte cast keeps only the
        // low 8 bits, so sign extension from >> has no effect.
        byteBuffer.put((byte) ((-16777216 & i) >> 24));
        byteBuffer.put((byte) ((16711680 & i) >> 16));
        byteBuffer.put((byte) ((65280 & i) >> 8));
        byteBuffer.put((byte) (i & 255));
    }

    // Signed 16.16 fixed-point, big-endian
    public static void writeFixed16(ByteBuffer byteBuffer, double d) {
        // Scales by 2^16. For example, 1.5 gives 98304 (0x00018000), written as 00 01 80 00.
        int i = (int) (d * 65536.0d);
        byteBuffer.put((byte) ((-16777216 & i) >> 24));
        byteBuffer.put((byte) ((16711680 & i) >> 16));
        byteBuffer.put((byte) ((65280 & i) >> 8));
        byteBuffer.put((byte) (i & 255));
    }

    // Signed 8.8 fixed-point, big-endian
    public static void writeFixed8(ByteBuffer byteBuffer, double d) {
        // Scales by 256, then the short cast keeps the low 16 bits, so values outside about ±128
        // wrap. For example, -1.0 gives -256, written as FF 00.
        short s = (short) ((int) (d * 256.0d));
        byteBuffer.put((byte) ((65280 & s) >> 8));
        byteBuffer.put((byte) (s & 255));
    }

    public static void writeUInt16(ByteBuffer byteBuffer, int i) {
        // Moves the low 16 bits of i into the top half and drops any higher bits. The two top
        // bytes are then written, so 0x1234 becomes 12 34.
        int i2 = (i & 65535) << 16;
        byteBuffer.put((byte) (i2 >> 24));
        byteBuffer.put((byte) ((i2 & 16711680) >> 16));
    }

    // Attribute arrays and the indices of their entries
    public static final class Constants {
        /**
         * Each index is the position of its attribute in the matching array. For example,
         * STATE_LIST_ENTER_FADE_DURATION = 4 points at enterFadeDuration in STATE_LIST_ATTRS, so
         * an array and its indices must be reordered together.
         */
        public static final int STATE_LIST_ENTER_FADE_DURATION;
        public static final int STATE_LIST_VARIABLE_PADDING;
        public static final int STATE_LIST_VISIBLE;
        public static final int STATE_LIST_EXIT_FADE_DURATION;
        public static final int ITEM_DRAWABLE;
        public static final int STATE_LIST_DITHER;
        public static final int STATE_LIST_CONSTANT_SIZE;
        public static final int ITEM_ID;
        public static final int TRANSITION_DRAWABLE;
        public static final int TRANSITION_TO_ID;
        public static final int TRANSITION_REVERSIBLE;
        public static final int DRAWABLE_CONTAINER_DITHER;
        public static final int TRANSITION_FROM_ID;
        public static final int DRAWABLE_CONTAINER_ENTER_FADE_DURATION;
        public static final int DRAWABLE_CONTAINER_VARIABLE_PADDING;
        public static final int DRAWABLE_CONTAINER_EXIT_FADE_DURATION;
        public static final int DRAWABLE_CONTAINER_VISIBLE;
        public static final int DRAWABLE_CONTAINER_CONSTANT_SIZE;
        public static final int STATE_ITEM_DRAWABLE;
        public static final int[] STATE_LIST_ATTRS;
        public static final int[] ITEM_ATTRS;
        public static final int[] TRANSITION_ATTRS;
        public static final int[] DRAWABLE_CONTAINER_ATTRS;
        public static final int[] STATE_ITEM_ATTRS;

        static {
            STATE_LIST_ENTER_FADE_DURATION = 4;
            STATE_LIST_VARIABLE_PADDING = 2;
            STATE_LIST_VISIBLE = 1;
            STATE_LIST_EXIT_FADE_DURATION = 5;
            ITEM_DRAWABLE = 1;
            STATE_LIST_DITHER = 0;
            STATE_LIST_CONSTANT_SIZE = 3;
            ITEM_ID = 0;
            TRANSITION_DRAWABLE = 0;
            TRANSITION_TO_ID = 1;
            TRANSITION_REVERSIBLE = 3;
            DRAWABLE_CONTAINER_DITHER = 0;
            TRANSITION_FROM_ID = 2;
            DRAWABLE_CONTAINER_ENTER_FADE_DURATION = 4;
            DRAWABLE_CONTAINER_VARIABLE_PADDING = 2;
            DRAWABLE_CONTAINER_EXIT_FADE_DURATION = 5;
            DRAWABLE_CONTAINER_VISIBLE = 1;
            DRAWABLE_CONTAINER_CONSTANT_SIZE = 3;
            STATE_ITEM_DRAWABLE = 0;
            STATE_LIST_ATTRS = new int[]{android.R.attr.dither, android.R.attr.visible,
                    android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
                    android.R.attr.exitFadeDuration};
            ITEM_ATTRS = new int[]{android.R.attr.id, android.R.attr.drawable};
            // Order here must stay drawable, toId, fromId, reversible, to match
            // TRANSITION_DRAWABLE = 0 through TRANSITION_REVERSIBLE = 3.
            TRANSITION_ATTRS = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                    android.R.attr.reversible};
            DRAWABLE_CONTAINER_ATTRS = new int[]{android.R.attr.dither, android.R.attr.visible,
                    android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
                    android.R.attr.exitFadeDuration};
            STATE_ITEM_ATTRS = new int[]{android.R.attr.drawable};
        }
    }

    public static final class ReadRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            // Makes a static call, so the runnable carries no state of its own.
            SessionController.refresh();
        }
    }
}
