package o

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the claps not sent yet, with no delay.
 */
class ClearCoroutine(private val view: ClapView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.sendPendingClaps()
    }
}
