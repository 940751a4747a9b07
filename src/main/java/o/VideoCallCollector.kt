/*
 * Adapts a downstream collector so that each upstream value is screened before it reaches that
 * collector.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Forwards only VideoCall values to the wrapped collector
class VideoCallCollector<T>(private val collector: FlowCollector<PictureInPictureActivities>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks the value at runtime; null and any non-VideoCall value fall into the
        // empty branch and are dropped.
        when (value as PictureInPictureActivities?) {
            PictureInPictureActivities.VideoCall -> collector.emit(PictureInPictureActivities.VideoCall)
            else -> {}
        }
    }
}
