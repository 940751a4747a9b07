/*
 * Feeds channel items one at a time to onEvent in a coroutine on the given scope, until finish
 * sends a private marker or the flow ends. Either path reaches close, which runs onClose, closes
 * the channel and completes the deferred that finish awaits, so finish returns only after
 * processing stops.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Suppress("UNCHECKED_CAST")
abstract class EventChannelProcessor<T>(scope: CoroutineScope) {

    val channel: Channel<Any> = Channel(Channel.RENDEZVOUS)
    private val done = CompletableDeferred<Unit>()
    private val closed = AtomicBoolean(false)

    init {
        channel.consumeAsFlow()
                .onEach {
                    // The close signal ends processing instead of being handled as an event
                    if (it === CLOSE_SIGNAL) close()
                    else onEvent(it as T)
                }
                .onCompletion { close() }
                .launchIn(scope)
    }

    private fun close() {
        // The flag keeps onClose to a single run when both the marker and the later flow
        // completion call close.
        if (closed.compareAndSet(false, true)) {
            try {
                onClose()
            } finally {
                channel.close()
                done.complete(Unit)
            }
        }
    }

    suspend fun finish() {
        channel.send(CLOSE_SIGNAL)
        done.await()
    }

    abstract suspend fun onEvent(event: T)

    open fun onClose() {}

    companion object {
        private val CLOSE_SIGNAL = Any()
    }
}
