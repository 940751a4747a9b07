/*
 * Hands each signal for the given channel and event to ClapView.handleSignal, after the base class
 * handling.
 */
package o

class ClapSignalListener(
    private val view: ClapView,
    channel: String,
    event: String,
) : SignalSocket.SignalListener(channel, event) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        view.handleSignal(signal)
    }
}
