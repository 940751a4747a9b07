/*
 * Callback an owner implements to receive value, error and completion signals from its inner
 * queued subscribers, plus a drain trigger.
 */
package o;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface QueuedSubscriberCallback<T> {
    void onInnerComplete(InnerQueuedSubscriber<T> innerQueuedSubscriber);

    void onInnerNext(InnerQueuedSubscriber<T> innerQueuedSubscriber, T t);

    void onInnerError(InnerQueuedSubscriber<T> innerQueuedSubscriber, Throwable th);

    void drain();
}
