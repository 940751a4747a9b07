/*
 * Bound to the main looper, so onDelayFinished runs on the main thread whichever thread sends
 * message 0, delayed or not; any other message code is ignored.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Tells its {@link DelayedUpdateCallback} when a delayed update (message 0) is due.
 */
final class DelayHandler extends Handler {

    /**
     * How long after a completed update further updates are held back and gathered.
     */
    static final long DELAY_MILLIS = 1000L;

    private final DelayedUpdateCallback callback;

    DelayHandler(DelayedUpdateCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            callback.onDelayFinished();
        }
    }
}
