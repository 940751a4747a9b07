/*
 * Flow collector that casts each value to PictureInPictureActivities and forwards it only when it
 * equals LiveSession, dropping every other value.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the live session activity
class LiveSessionEmitter<T>(private val collector: FlowCollector<PictureInPictureActivities>) : FlowCollector<Any?> {

    /**
     * A non-null value of another type fails this cast and throws.
     */
    override suspend fun emit(value: Any?) {
        val activity = value as PictureInPictureActivities?
        if (PictureInPictureActivities.LiveSession == activity) {
            collector.emit(PictureInPictureActivities.LiveSession)
        }
    }
}
