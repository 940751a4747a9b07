/*
 * Holds a readiness flag as LiveData, starting true, and the time markReady last ran. Observers
 * watch readyLiveData, while isReady reads the current value directly.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime

/** The event data's sync state as the side menu reads it: ready between syncs, and the time of the last one. */
class ContextStore {
    private val ready = MutableLiveData(true)
    private var syncedAt: DateTime? = null

    fun readyLiveData(): LiveData<Boolean> = ready

    fun isReady(): Boolean = ready.value == true

    /** Records a sync at the current time and signals its readiness to the observers. */
    fun markReady(value: Boolean) {
        syncedAt = DateTime.now()
        // postValue applies the value later on the main thread, so isReady can still return the
        // old value just after this call, while syncedAt changes at once, even for false.
        ready.postValue(value)
    }

    fun time(): DateTime? = syncedAt
}
