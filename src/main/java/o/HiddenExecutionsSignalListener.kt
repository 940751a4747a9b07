/*
 * Closes the polls whose ids arrive in a signal's hiddenExecutionsIds list, but only while the
 * handler has a current poll execution.
 */
package o

class HiddenExecutionsSignalListener(
        private val handler: LiveStreamUpdates,
        channel: String,
        event: String) : SignalSocket.SignalListener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        runCatching {
            // Nothing to hide while no poll execution is active
            handler.currentExecution.get() ?: return
            (signal["hiddenExecutionsIds"] as? List<*>)?.let {
                // Each id is turned into a string with toString, so a numeric 42 becomes "42". A
                // missing value, or one that isn't a list, triggers no call.
                handler.callbacks?.closePolls(it.map { id -> id.toString() })
            }
        }
    }
}
