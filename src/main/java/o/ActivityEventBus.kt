/*
 * Broadcasts PictureInPictureActivities values to collectors of events. emitAll and emit both hand
 * an array to emitArray, which calls tryEmit once per value in array order. The extra buffer means
 * that a burst of up to every enum value can be queued without suspending.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ActivityEventBus {

    /**
     * One extra buffer slot per activity lets tryEmit queue every activity without suspending.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(
        extraBufferCapacity = PictureInPictureActivities.values().size
    )
    /**
     * Read-only view, so only this class can emit.
     */
    val events: SharedFlow<PictureInPictureActivities> = mutableEvents.asSharedFlow()

    fun emitAll() {
        emitArray(PictureInPictureActivities.values())
    }

    fun emit(vararg activities: PictureInPictureActivities) {
        emitArray(activities)
    }

    fun emitArray(activities: Array<out PictureInPictureActivities>) {
        // The Boolean from tryEmit is ignored. A value that finds no free buffer slot is dropped
        // instead of awaited.
        activities.forEach { mutableEvents.tryEmit(it) }
    }
}
