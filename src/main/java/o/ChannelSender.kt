/*
 * Queues indexed events on an unlimited channel, so a send never waits for space, and returns
 * whether each event was accepted or refused because the channel was closed.
 */
package o

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException

import kotlin.collections.IndexedValue

class ChannelSender<T> {

    val channel = Channel<IndexedValue<ChannelEvent<T>>>(Channel.Factory.UNLIMITED)

    suspend fun send(results: IndexedValue<ChannelEvent<T>>): Boolean {
        return try {
            channel.send(results)
            true
        } catch (e: ClosedSendChannelException) {
            // channel closed bail out
            false
        }
    }
}
