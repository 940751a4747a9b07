/*
 * Narrows any flow to LiveSession values by wrapping the downstream collector in
 * LiveSessionEmitter each time collection starts.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFlow(private val flow: Flow<*>) : Flow<PictureInPictureActivities> {

    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        flow.collect(LiveSessionEmitter<PictureInPictureActivities>(collector))
    }
}
