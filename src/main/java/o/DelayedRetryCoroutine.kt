package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits ten seconds, then refreshes the count and notifies the view.
 */
class DelayedRetryCoroutine(private val view: ClapView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000L)
        view.refreshClapsCount()
        view.onClapsRefreshed()
    }
}
