/*
 * Converts each signal into a Poll and subscribes to its word cloud when the execution has type
 * WORD_CLOUD and a non-null id. It then passes the poll, null or not, to updatePoll, and a
 * reconnect calls loadState with 5000.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Type

class WordCloudSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val poll = handler.mapper.convertValue<Poll>(signal, object : TypeReference<Poll>() {})
        // A null poll or execution makes this comparison false, so the subscription is skipped.
        // Unlike PollSignalListener, currentExecution is left unchanged here.
        if (poll?.pollExecution?.type == Type.WORD_CLOUD) {
            poll?.pollExecution?.id?.let {
                handler.subscribeWordCloud(it)
            }
        }
        handler.callbacks?.updatePoll(poll, on = true)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        handler.callbacks?.loadState(5000L)
    }
}
