/*
 * Converts each poll signal into a Poll, stores its pollExecution as the handler's current
 * execution, and passes the poll to updatePoll with true.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val poll = handler.mapper.convertValue<Poll>(signal, object : TypeReference<Poll>() {})
        // A null poll or execution clears the current execution, and the hidden-executions
        // listener checks it before closing polls.
        handler.currentExecution.set(poll?.pollExecution)
        handler.callbacks?.updatePoll(poll, true)
    }
}
