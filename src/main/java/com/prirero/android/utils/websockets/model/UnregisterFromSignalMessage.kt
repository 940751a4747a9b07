/*
 * Carries the signal type to drop, and reports "unregisterFromSignal" as its message type.
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Asks the server to stop passing on the signals of one type to this socket. */
class UnregisterFromSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "unregisterFromSignal"
}
