/*
 * Turns LiveData into a one-time event: each setValue or fire arms a pending flag, and a wrapped
 * observer forwards a value only if it clears that flag. The first wrapper to clear the flag wins,
 * so with several observers each update reaches just one.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers a value to an observer only once after each update.
 */
class SingleShotEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        if (hasActiveObservers()) {
            AppLogger.warn(
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // Armed before the call, because super.setValue notifies active observers synchronously.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Emits null as the value, for events without a payload.
     */
    fun fire() {
        pending.set(true)
        super.setValue(null)
    }
}
