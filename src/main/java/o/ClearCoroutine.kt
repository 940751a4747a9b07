package o

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the clap count with no delay.
 */
class ClearCoroutine(private val view: ClapView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.refreshClapsCount()
    }
}
