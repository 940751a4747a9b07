/*
 * Narrows a nullable activities flow to VideoCall values by wrapping every collector in
 * VideoCallCollector.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow of the upstream values that are VideoCall
class VideoCallFlow(private val flow: Flow<PictureInPictureActivities?>) : Flow<PictureInPictureActivities> {
    /**
     * Each collect call starts a new collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) =
        flow.collect(VideoCallCollector(collector))
}
