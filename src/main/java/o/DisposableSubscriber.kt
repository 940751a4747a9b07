package o

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.EndConsumerHelper

/**
 * Base observer that keeps the single upstream handle received through [onSubscribe].
 *
 * @param T the received value type
 */
abstract class DisposableSubscriber<T> : Observer<T> {

    /**
     * Null until the first onSubscribe; after that it is never replaced here.
     */
    private var upstream: Disposable? = null

    /**
     * Stores the upstream handle once. A later handle is disposed, and reported
     * unless the current one is already disposed.
     */
    override fun onSubscribe(next: Disposable) {
        val current = upstream
        val type = this::class.java
        ObjectHelper.requireNonNull(next, "next is null")
        val isFirst: Boolean
        if (current != null) {
            // A second handle is disposed at once so it never stays live beside the stored one.
            next.dispose()
            // No report when the stored handle is the DISPOSED marker.
            if (current !== DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(type)
            }
            isFirst = false
        } else {
            isFirst = true
        }
        if (isFirst) {
            upstream = next
        }
    }
}
