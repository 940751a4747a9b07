package o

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
    private val store: LiveStreamStore
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val delayMsec = (0..maxDelay).random()

        delay(delayMsec)
        // Nothing to load until the event has been set
        if (!store.config.isEventInitialized()) {
            return
        }

        val result = store.repository.getLiveStream(store.config.event, store.sessionId)

        when(result) {
            is NetworkResult.Success -> {
                val stream = result.data
                SessionHolder.get().reporter.keys.put("session", stream.toString())
                // The socket mode must be set before subscribing, since the socket URL may depend
                // on it.
                store.setUseWebSockets(stream.useWebSockets)
                store.socket.subscribe(url = store.socketUrl())
                val streamWithCookies = stream.copy(cookies = CookieWriter.write(stream.cookies))
                store.state.update {
                    it.copy(stream = streamWithCookies)
                }
                // Called only after the state already holds the stream.
                store.onStreamLoaded()
            }

            is NetworkResult.Error -> {
                val code = result.httpCode
                val error = ErrorExtractor.read(result.exception)
            }
        }
    }
}
