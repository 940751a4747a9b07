package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class UpstreamDisposable implements Disposable, Subscription {
    final AtomicReference<Subscription> upstream;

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
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.setOnce(this.upstream, subscription, getClass())) {
            onStart();
        }
    }
}
