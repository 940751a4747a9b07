/*
 * Holds the last item from onNext and, on onError, drops that item, keeps the error and releases
 * the latch.
 */
package o;

public final class BlockingValueSubscriber<T> extends BlockingLatchSubscriber<T> {
    @Override
    public final void onNext(T t) {
        this.value = t;
    }

    @Override
    public final void onError(Throwable th) {
        this.value = null;
        this.error = th;
        countDown();
    }
}
