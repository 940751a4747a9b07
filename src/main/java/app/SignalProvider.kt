/*
 * SignalFactory makes the socket on the first getSignal call, under lazy's lock, and that same
 * socket is returned on every later call.
 */
package app

import o.SignalFactory
import o.SignalSocket

/** One of the app-wide components that [Injection] holds: the event's signal socket, one for the app. */
class SignalProvider {
    companion object {
        private val socket by lazy { SignalFactory() as SignalSocket }

        @JvmStatic
        fun getSignal(): SignalSocket = socket
    }
}
