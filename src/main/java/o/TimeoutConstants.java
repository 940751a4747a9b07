/*
 * Holds a three-minute timeout in milliseconds (180000) and a Runnable adapter that invokes a
 * Kotlin Function0.
 */
package o;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class TimeoutConstants {
    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3L);

    public static final class ActionRunnable implements Runnable {
        public final Function0 action;

        public ActionRunnable(Function0 action) {
            this.action = action;
        }

        @Override
        public final void run() {
            // The value returned by invoke is discarded.
            action.invoke();
        }
    }
}
