/*
 * Runs a web-side command, chosen by the "name" parameter, against the signal registry from
 * AppRuntime. Added signal listeners forward each received signal back to the web view as a local
 * broadcast. Reconnected event listeners are kept in the registry's reconnectedSignals map. Any
 * exception is logged and swallowed.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import o.AppLogger
import o.ServiceLocator as AppRuntime
import o.SignalSocket as SignalRegistry

class SignalFunction : PrireRoFunction() {

    /**
     * Values of the "name" parameter; any other value, or none, makes execute do nothing.
     */
    private val sendSignalKey = "sendSignal"
    private val removeEventListenerKey = "removeEventListener"
    private val addEventListenerKey = "addEventListener"
    private val removeSignalListenerKey = "removeSignalListener"
    private val addSignalListenerKey = "addSignalListener"
    private val signalKey = "signal"
    private val typeKey = "type"
    private val listenerIdKey = "listenerId"
    private val nameKey = "name"

    override fun execute(fragment: Fragment) {
        val signalRegistry = AppRuntime.signalRegistry()
        try {
            // A null parameter map is treated as empty, so every lookup yields null and no branch
            // acts.
            val params = parameters ?: mapOf()
            val name = params[typeKey] as? String
            val listenerId = params[listenerIdKey] as? String
            val signal = params[signalKey] as? Map<String, Any?>
            when (val eventType = params[nameKey]) {
                addSignalListenerKey -> {
                    if (name != null && listenerId != null) {
                        signalRegistry.addListener(object : SignalRegistry.SignalListener(listenerId, name) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)
                                // The broadcast carries both the signal and the listenerId, so the
                                // web side can route it to the listener that asked for it.
                                val notifyWebView = Intent("webview:notify")
                                val data = HashMap<String, Any?>().apply {
                                    put(signalKey, signal)
                                    put(listenerIdKey, listenerId)
                                }
                                notifyWebView.putExtra("webview:data", data)
                                AppRuntime.localBroadcasts().sendBroadcast(notifyWebView)
                            }
                        })
                    }
                }
                removeSignalListenerKey -> {
                    if (name != null && listenerId != null) {
                        // Builds a listener from the same listenerId and type as the one added and
                        // passes it to removeListener.
                        val listener = object : SignalRegistry.SignalListener(listenerId, name) {}
                        signalRegistry.removeListener(listener)
                    }
                }
                addEventListenerKey -> {
                    if (name != null && listenerId != null) {
                        if (SignalEventType.fromString(name) == SignalEventType.RECONNECTED) {
                            val listener = ReconnectedSignalEvent(listenerId)
                            // Key example: type "reconnected" with listenerId "a1" is stored under
                            // "reconnecteda1"; adding the same pair again replaces the entry, and
                            // other types are ignored.
                            signalRegistry.reconnectedSignals[name + listenerId] = listener
                        }
                    }
                }
                removeEventListenerKey -> {
                    if (name != null && listenerId != null) {
                        if (SignalEventType.fromString(name).type == "reconnected") {
                            // Uses the same type-plus-listenerId key as the add branch.
                            signalRegistry.reconnectedSignals.remove(name + listenerId)
                        }
                    }
                }
                sendSignalKey -> {
                    if (signal != null) {
                        signalRegistry.send(signal as Map<String, Any>)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }

}
