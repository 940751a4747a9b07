/*
 * Blocking observer that keeps only the first item, disposing upstream and releasing waiters once
 * it arrives; errors are recorded only when no item arrived.
 */
package o;

import app.BlockingObserverBase;

public final class ErrorEvent$View<T>
extends BlockingObserverBase<T> {
    @Override
    public final void onNext(T value) {
        if (this.value == null) {
            this.value = value;
            this.upstream.dispose();
            this.countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.value == null) {
            this.error = throwable;
        }
        this.countDown();
    }
}
