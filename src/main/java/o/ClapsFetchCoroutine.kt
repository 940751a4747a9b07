/*
 * Fetches reactions for the view's pending signal name on the mapper's dispatcher and writes the
 * clap count into the view. A null pendingSignal ends the fetch at once, non-success results are
 * ignored, and exceptions from updateCount are logged.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ClapsFetchCoroutine(private val view: ClapView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val eventNameString = view.pendingSignal ?: return

        val eventApi = ServiceLocator.spanEventMapper()
        val result = withContext(eventApi.dispatcher, SpanEventMapperClosure16(eventApi, eventNameString))
        if (result is NetworkResult.Success) {
            val reactions = result.data as Reactions
            try {
                view.updateCount(reactions.claps)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }
}
