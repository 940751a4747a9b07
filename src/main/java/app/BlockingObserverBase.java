/*
 * Combines a CountDownLatch of count one with an RxJava Observer and Disposable. A waiter calls
 * await, and onComplete releases it. onNext and onError stay abstract, so subclasses decide what a
 * value or an error does. Dispose may come before or after the subscription.
 */
package app;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.CountDownLatch;

/**
 * An observer that a caller blocks on until the first terminal signal (or the value a subclass keeps) arrives.
 */
public abstract class BlockingObserverBase<T> extends CountDownLatch implements Observer<T>, Disposable {
    protected T value;
    protected Throwable error;
    protected Disposable upstream;
    protected volatile boolean cancelled;

    public BlockingObserverBase() {
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.upstream = d;
        // A dispose that came before the subscription is honoured here, by disposing the new
        // upstream at once.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void dispose() {
        cancelled = true;
        Disposable d = this.upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }
}
