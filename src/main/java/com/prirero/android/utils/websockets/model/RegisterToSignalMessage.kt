/*
 * Carries the signal type to subscribe to, and reports "registerToSignal" as its message type.
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Asks the server to pass on the signals of one type to this socket. */
class RegisterToSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "registerToSignal"
}
