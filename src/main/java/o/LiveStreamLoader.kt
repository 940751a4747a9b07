package o

import app.LiveStreamPresenter
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Fetches stream details, then wires up the socket and stores the stream; does nothing until the
 * event is set.
 */
internal class LiveStreamLoader(
    private val maxDelay: Long,
    private val store: LiveStreamPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val delayMsec = (0..maxDelay).random()

        delay(delayMsec)
        // Nothing to load until the event has been set
        if (!store.config.isEventInitialized) {
            return
        }

        val result = store.repository.getLiveStream(store.config.currentEvent, store.sessionId)

        when(result) {
            is NetworkResult.Success -> {
                val stream = result.data
                CrashReporter.getInstance().setCustomKey("session", stream.toString())
                // The stream's channels are subscribed by start; a stream whose polls don't come in
                // its player's metadata (stream-less, third party) takes them from the socket.
                store.socket.enablePolls(stream.useWebSockets)
                val streamWithCookies = stream.copy(cookies = CookieWriter.write(stream.cookies))
                store.state.update {
                    it.copy(stream = streamWithCookies)
                }
                // Called only after the state already holds the stream.
                store.monitorFinished(0L)
            }

            is NetworkResult.Error -> {
                val code = result.httpCode
                val error = ErrorExtractor.read(result.exception)
                // A stream that can't be loaded is missing from the state, so it is reported ended.
                store.monitorFinished(0L)
            }
            NetworkResult.Loading -> {}
        }
    }
}
