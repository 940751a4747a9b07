package o;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

/**
 * Reload receiver that delays updates arriving within the delay interval
 * after the last completed update.
 */
abstract public class DelayedReloadReceiver extends BaseAppReloadReceiver implements DelayedUpdateCallback {
    private long lastUpdateTime;

    private Handler delayHandler;

    /**
     * If no delayed update is pending, schedules one for the end of the current delay interval.
     */
    public void issueUpdateDelay() {
        // Message 0 marks a pending delayed update; checking it keeps at most one pending.
        if (!getDelayHandler().hasMessages(0)) {
            getDelayHandler().sendEmptyMessageDelayed(0, getDelayFromNow());
        }
    }

    protected boolean shouldDelayUpdate() {
        // Inclusive, so an update arriving exactly at the end of the interval is still delayed.
        return SystemClock.uptimeMillis() <= getEndOfDelayInterval();
    }

    protected void markUpdateAsDone() {
        lastUpdateTime = SystemClock.uptimeMillis();
    }

    private long getDelayFromNow() {
        final long now = SystemClock.uptimeMillis();
        // Clamped at zero: if the interval has already passed, the update is scheduled right away.
        return Math.max(getEndOfDelayInterval(), now) - now;
    }

    private long getEndOfDelayInterval() {
        // Before any update is marked done, lastUpdateTime is 0, so the interval ends at
        // DELAY_MILLIS after boot.
        return lastUpdateTime + DelayHandler.DELAY_MILLIS;
    }

    private Handler getDelayHandler() {
        if (delayHandler == null) {
            delayHandler = new DelayHandler(this);
        }
        return delayHandler;
    }
}
