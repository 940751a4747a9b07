/*
 * Suspend block that acts only while the stream is PENDING. It records a "waiting" analytics
 * event, waits 30 seconds, and then connects the stream.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LogDefaultClosure9(private val controller: LiveStreamController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stream = controller.state.value.stream
        // A null stream also returns here, because its state is null and so is not PENDING.
        if (stream?.state != LiveStream.State.PENDING) {
            return
        }

        val tracker = LiveStreamController.tracker(controller)
        val streamId = LiveStreamController.streamId(controller)
        val event = PrireRoAnalyticsEvent("waiting", streamId, "live_stream")
        tracker.track(event)
        delay(30000L)
        LiveStreamController.connectStream(controller)
    }
}
