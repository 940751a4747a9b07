/*
 * Callbacks for a task that ends in success or error, with cancellation.
 */
package repackaged;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable cancellable);
}
