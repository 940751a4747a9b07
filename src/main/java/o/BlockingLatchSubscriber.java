/*
 * Is itself a CountDownLatch of one: onSubscribe requests without limit, and onComplete counts
 * down, releasing any thread blocked in await.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import java.util.concurrent.CountDownLatch;
import org.reactivestreams.Subscription;

/**
 * A subscriber that requests everything and lets a caller block until the flow ends, then hands over the value a
 * subclass keeps.
 */
public abstract class BlockingLatchSubscriber<T> extends CountDownLatch implements FlowableSubscriber<T> {
    protected T value;
    protected Throwable error;
    protected Subscription upstream;
    protected volatile boolean cancelled;

    public BlockingLatchSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate cancels a second subscription and keeps only the first upstream.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (!cancelled) {
                s.request(Long.MAX_VALUE);
                // Re-checked after request because a cancel can land while request runs; the
                // upstream is then marked CANCELLED and cancelled.
                if (cancelled) {
                    this.upstream = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
