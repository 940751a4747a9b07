/*
 * Ties a coroutine job's life to a view lifecycle, so the job and its task end once that lifecycle
 * is destroyed.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/** Ends a view-bound job when its lifecycle is destroyed: cancels it, stops observing and disposes its task. */
class LifecycleObserverAdapter(private val binding: EmailPinPresenter.ViewLifecycleBinding, private val job: Job) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The current state is checked rather than the event, so any event that finds the
        // lifecycle destroyed triggers the clean-up, and removing the observer keeps it from
        // running twice.
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            job.cancel()
            binding.lifecycle.removeObserver(this)
            binding.dispatcher.dispose()
        }
    }
}
