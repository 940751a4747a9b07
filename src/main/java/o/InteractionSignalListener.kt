/*
 * Relays interaction signals to the callbacks. A received signal is converted by Jackson into an
 * Interaction and sent with false and 0. After a reconnect, updateInteraction gets true, 5000 and
 * a null interaction instead.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction

class InteractionSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        // Jackson's convertValue throws if the map can't be bound to Interaction, and nothing in
        // this method catches that.
        handler.callbacks?.updateInteraction(false, 0L,
                handler.mapper.convertValue(signal, object : TypeReference<Interaction>() {})
        )
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        handler.callbacks?.updateInteraction(true, 5000L, null)
    }
}
