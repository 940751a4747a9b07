/*
 * After the base handling, passes a signal's notificationPayload map to the payload handler when
 * it is present; non-map values are skipped.
 */
package o

import o.SignalSocket.SignalListener

class NotificationSignalListener(
  listenerId: String,
  signalType: String
) : SignalListener(listenerId, signalType) {

  override fun onSignalReceived(signal: Map<String, Any>) {
    super.onSignalReceived(signal)
    (signal["notificationPayload"] as? Map<*, *>)?.let { payload ->
      notificationPayloadHandler.handle(payload)
    }
  }
}
