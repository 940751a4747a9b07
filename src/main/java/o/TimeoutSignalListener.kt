/*
 * Calls loadState with 0 on every signal, whatever its contents, and with 5000 after the socket
 * reconnects.
 */
package o

class TimeoutSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        handler.callbacks?.loadState(0)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        handler.callbacks?.loadState(5000L)
    }
}
