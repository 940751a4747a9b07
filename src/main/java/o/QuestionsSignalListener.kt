package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QuestionsSignalListener(
        private val handler: PollHandler,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {
    /**
     * Signals without a list-typed "questions" entry are ignored.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        (signal["questions"] as? List<*>)?.let { questions ->
            handler.listener?.addAttributeList(
                    value = handler.mapper.convertValue(questions, object : TypeReference<List<Question>>() {}),
                    append = true)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // After a reconnect, the listener reloads the list with a 5000 ms delay.
        handler.listener?.addAttributeList(reconnected = true, delay = 5000L)
    }
}
