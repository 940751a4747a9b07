/*
 * Carries the signal as a JSON map under "signal", and reports "sendSignal" as its message type.
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** A signal for the server to pass on to the sockets registered for its type. */
class SendSignalMessage(@get:JsonProperty("signal") val signal: Map<String, Any>) : WebSocketMessage() {
    override fun getType(): String = "sendSignal"
}
