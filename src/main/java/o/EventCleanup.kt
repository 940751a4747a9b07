/*
 * Removes a deleted event's pending push-registration retry entry from the push token store's
 * retry preferences.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Drops a deleted event's pending push registration. */
object EventCleanup {
    /**
     * Created on the first clean, then shared by later calls.
     */
    private val store by lazy { PushTokenStore() }

    @JvmStatic
    fun clean(event: PrireRoEvent) {
        store.retryPrefs.edit().remove(PushTokenStore.keyFor(event)).apply()
    }
}
