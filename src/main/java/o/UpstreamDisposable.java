/*
 * Base RxJava Observer that is also its own Disposable. It keeps the upstream Disposable in an
 * AtomicReference, so subscribing, checking and disposing can happen on different threads.
 * Subclasses supply onNext, onError and onComplete, and may override onStart.
 */
package o;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class UpstreamDisposable implements Observer, Disposable {
    final AtomicReference<Disposable> upstream;

    /**
     * Hook that runs once the upstream has been accepted; by default it does nothing.
     */
    protected void onStart() {
    }

    public UpstreamDisposable() {
        this.upstream = new AtomicReference<>();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        // True only after dispose has swapped in the DISPOSED marker; before onSubscribe the
        // reference is null, so the result is false.
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        // setOnce stores only the first Disposable. For a later one, or after dispose, it disposes
        // the new Disposable and returns false, so onStart runs at most once. When the reference
        // was already set and not disposed, it also reports the double subscription using this
        // class name.
        if (EndConsumerHelper.setOnce(this.upstream, subscription, getClass())) {
            onStart();
        }
    }
}
