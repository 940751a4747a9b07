/*
 * Opens a document by running the "actions/open-document" app script with the given id. If the
 * current stream exists, is not stream-less and is LIVE, it first queues DocumentOpeningAction on
 * the view model.
 */
package o

import app.DocumentOpeningAction
import app.LiveStreamViewModel
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DocumentOpenCoroutine(
    private val state: LiveStreamViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stream = state.liveStreamState.value.stream
        if (stream != null && stream.streamLess.not() && stream.state == LiveStream.State.LIVE) {
            state.pendingActions.value = state.pendingActions.value + DocumentOpeningAction
            // The half-second wait happens only in that live case, so a null, stream-less or
            // non-live stream runs the script at once.
            delay(500L)
        }

        var appScriptInfo = AppScriptInfo(
            "actions/open-document",
            mapOf(
                "id" to id
            )
        )
        state.scriptsExecutor.executeAppScript(appScriptInfo)
    }
}
