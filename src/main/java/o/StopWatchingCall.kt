package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing is caught here, so any failure from sendAction reaches the caller.
 */
internal class StopWatchingCall(
    private val event: PrireRoEvent,
    private val eid: String,
    private val owner: LiveStreamRemoteDataSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stopUrl =
            "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/${eid}/stop-watching"
        owner.api.sendAction(stopUrl)
    }
}
