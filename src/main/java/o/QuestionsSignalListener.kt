/*
 * Forwards the questions list from each signal to the callbacks as a List<Question>, with false, 0
 * and true. After a reconnect it sends true, 5000, an empty list and false instead.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QuestionsSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["questions"] as? List<*>)?.let { questions ->
            handler.callbacks?.updateQuestions(false, 0L,
                    handler.mapper.convertValue(questions, object : TypeReference<List<Question>>() {}),
                    true)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        handler.callbacks?.updateQuestions(true, 5000L, emptyList(), false)
    }
}
