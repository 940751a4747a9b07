package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits ten seconds, then sends the claps made meanwhile and schedules the next round.
 */
class DelayedRetryCoroutine(private val view: ClapView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000L)
        view.sendPendingClaps()
        view.startDelayedRetry()
    }
}
