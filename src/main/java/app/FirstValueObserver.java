/*
 * Blocking observer that keeps only the first value, then disposes the upstream and calls
 * countDown.
 */
package app;

import io.reactivex.plugins.RxJavaPlugins;

public final class FirstValueObserver<T> extends BlockingObserverBase<T> {
    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            this.upstream.dispose();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.value == null) {
            this.error = th;
        } else {
            RxJavaPlugins.onError(th);
        }
        countDown();
    }
}
