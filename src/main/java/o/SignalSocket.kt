/*
 * Keeps one OkHttp WebSocket to the server, built from the current event's URL and auth token, and
 * routes incoming signals to listeners grouped by signal type. Adding the first listener for a
 * type sends a register message, removing the last one sends an unregister message, and connect()
 * registers every known type again. The inner socket listener answers pings, dispatches parsed
 * signals and tracks the open state; on failure it waits and then reconnects. After such a
 * reconnect, the next open runs the reconnect scripts and notifies every listener, and send()
 * connects lazily when no socket exists yet.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * `SignalSocket` manages the communication with the server's
 * WebSocket. Signals received from this WebSocket are passed
 * to the listeners registered for their type.
 */
class SignalSocket private constructor(private val mapper: SpanEventMapper) {

  /**
   * Created on the first connect() that has an event and reused afterwards; because equality uses
   * id and type, addListener never adds it twice.
   */
  private var notificationListener: SignalListener? = null

  /**
   * Callbacks run on OkHttp's threads and share socketIsOpen, needsReconnect and the listener map
   * with the outer class.
   */
  inner class PrireRoWebSocketListener : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
      socketIsOpen = true
      AppLogger.info("PrireRoWebSocketListener#onOpen()")
      // Only send() and onFailure() set needsReconnect after they create a socket, so a plain
      // connect() does not trigger the reconnect handling below.
      if (needsReconnect) {
        needsReconnect = false
        for (it in reconnectedSignals.values) {
          val appScriptInfo = AppScriptInfo(it.appScriptPath, mapOf("eventType" to "reconnected"))
          // Each script failure is logged on its own, so the remaining scripts still run.
          try {
            ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
          } catch (exception: Exception) {
            AppLogger.error(exception)
          }
        }
        for (listeners in listenersBySignalType.values) {
          for (listener in listeners) {
            listener.onSignalReconnected()
          }
        }
      }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
      AppLogger.info("PrireRoWebSocketListener#onMessage($webSocket, $text)")
      // Keepalive pings are echoed back with every "ping" replaced by "pong", so "primus::ping::5"
      // becomes "primus::pong::5"; they are never parsed as signals.
      if (text.contains("primus::ping")) {
        AppLogger.info("Send pong response to primus")
        webSocket.send(text.replace("ping", "pong"))
      } else {
        // Only IOException is caught, which covers Jackson parse errors; exceptions from
        // convertValue or from a listener propagate.
        try {
          val objectMapper = ObjectMapperFactory.getObjectMapper()
          val incomingMessage = objectMapper
            .readValue<Map<String, Any>>(text, RawSignalTypeReference())
          // Messages without a signal entry are ignored, and a signal with no type is looked up
          // under the empty string.
          if (incomingMessage["signal"] != null) {
            val incomingSignal = objectMapper.convertValue(
              incomingMessage["signal"],
              SignalMapTypeReference()
            )
            val type = incomingSignal["type"]?.toString() ?: ""
            // For unknown types, getOrDefault returns a fresh empty list, so nothing is added to
            // the map here.
            val listeners = listenersBySignalType.getOrDefault(type, ArrayList())
            for (listener in listeners) {
              listener.onSignalReceived(incomingSignal)
            }
          }
        } catch (ignored: IOException) {
          AppLogger.warn("Unable to get signal for websocket message")
        }
      }
    }

    /**
     * Binary frames carry no signals here and are only logged.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
      AppLogger.info("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
      AppLogger.info("PrireRoWebSocketListener#onClosing()")
      socketIsOpen = false
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
      AppLogger.info("PrireRoWebSocketListener#onClosed()")
      socketIsOpen = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
      socketIsOpen = false
      AppLogger.error(t)

      try {
        // Blocks the callback thread for 10 000 ms and reconnects only if no onOpen arrived in the
        // meantime; setting needsReconnect makes the next onOpen run the reconnect handling.
        val delay = 1000 * 10
        Thread.sleep(delay.toLong())
        if (!socketIsOpen) {
          connect(null)
          if (socket != null) {
            needsReconnect = true
          }
        }
      } catch (e: InterruptedException) {
        // the reconnect is skipped when interrupted
      }
    }
  }

  /**
   * Takes the span event mapper from the service locator; its currentEvent supplies the URL, the
   * token and the pid.
   */
  constructor() : this(ServiceLocator.spanEventMapper())

  /**
   * Base type for signal subscribers; both callbacks do nothing unless overridden. Two listeners
   * are equal when their id and type match, which is how addListener rejects duplicates.
   */
  open class SignalListener(
    var listenerId: String,
    var signalType: String
  ) {
    open fun onSignalReceived(signal: Map<String, Any>) {
    }

    open fun onSignalReconnected() {
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SignalListener) {
        return false
      }

      return this.listenerId == other.listenerId && this.signalType == other.signalType
    }

    override fun hashCode(): Int {
      var result = listenerId.hashCode()
      // Uses the same two fields as equals, so equal listeners have equal hashes.
      result = 31 * result + signalType.hashCode()
      return result
    }

    override fun toString(): String {
      return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
    }
  }

  /**
   * Keys are signal types, each list keeps registration order, and dispatch follows that order.
   */
  private val listenersBySignalType: MutableMap<String, MutableList<SignalListener>> = HashMap()
  var socket: WebSocket? = null
  /**
   * Set by onOpen and cleared on closing, on close or on failure; only onFailure reads it.
   */
  private var socketIsOpen = false
  var needsReconnect = false
  /**
   * On the next open after a reconnect, each entry's appScriptPath is run with eventType
   * "reconnected".
   */
  val reconnectedSignals = HashMap<String, ReconnectedSignalEvent>()
  private val notificationTypeFormat = "showInAppNotification_%s"
  private val notificationPathFormat = "notifications/showInAppNotification/%s"

  /**
   * Does nothing when the mapper has no current event. Otherwise it opens a new socket, sends
   * showOne first if given, registers every type in the map again, and then adds the notification
   * listener. That listener's register message goes out only if its type had no listeners yet.
   */
  fun connect(showOne: Map<String, Any>?) {
    mapper.currentEvent?.let { prireRoEvent ->
      val websocketUrl = websocketUrl(prireRoEvent)
      val request = Request.Builder()
        .url(websocketUrl)
        .addHeader("x-auth-token", prireRoEvent.authKey)
        .build()
      socket = ServiceLocator.okHttpClient().newWebSocket(request, PrireRoWebSocketListener())
      if (showOne != null) {
        send(showOne)
      }
      for (key in listenersBySignalType.keys) {
        socket?.send(RegisterToSignalMessage(key).toString())
      }
      val pid = prireRoEvent.pid
      notificationListener = notificationListener
        ?: NotificationSignalListener(
          String.format(notificationTypeFormat, pid),
          String.format(notificationPathFormat, pid)
        )
      addListener(notificationListener!!)
    }
  }

  /**
   * Unregisters every type that has an entry, then closes with status 1000, the WebSocket
   * normal-closure code; the listener map and the socket reference are kept.
   */
  fun disconnect(reason: String?) {
    for (key in listenersBySignalType.keys) {
      socket?.send(UnregisterFromSignalMessage(key).toString())
    }
    socket?.close(1000, reason)
  }

  fun send(showOne: Map<String, Any>) {
    // check throws IllegalStateException when the map has no type.
    check(showOne["type"] != null) { "A signal needs to have a type" }
    // Without a socket, connect() delivers the signal, and needsReconnect is then set so the first
    // open runs the reconnect scripts and listener callbacks. If there is no current event, socket
    // stays null and the signal is not sent.
    if (socket == null) {
      connect(showOne)
      if (socket != null) {
        needsReconnect = true
      }
    } else {
      socket?.send(SendSignalMessage(showOne).toString())
    }
  }

  /**
   * Neither helper sends anything while socket is null; types added before that are registered by
   * the loop in connect().
   */
  private fun sendRegister(message: RegisterToSignalMessage) {
    AppLogger.debug("AppWebSocketListener sendRegisterToSignal: $message")
    socket?.send(message.toString())
  }

  private fun sendUnregister(message: UnregisterFromSignalMessage) {
    AppLogger.debug("AppWebSocketListener sendUnregisterToSignal: $message")
    socket?.send(message.toString())
  }

  fun addListener(listener: SignalListener?) {
    if (listener == null) {
      return
    }
    AppLogger.debug("AppWebSocketListener add: $listener")
    // For an unseen type, getOrDefault returns a new list, so it has to be stored back below.
    val listeners = listenersBySignalType.getOrDefault(listener.signalType, ArrayList())
    if (listeners.contains(listener)) {
      return
    }
    val firstOfKind = listeners.isEmpty()
    listeners.add(listener)
    listenersBySignalType[listener.signalType] = listeners
    // Only the first listener of a type triggers a register message, so the server sees one
    // registration per type; adding two listeners of the same type sends one message.
    if (firstOfKind) {
      sendRegister(RegisterToSignalMessage(listener.signalType))
    }
  }

  fun removeListener(listener: SignalListener?) {
    if (listener == null) {
      return
    }
    AppLogger.debug("AppWebSocketListener remove: $listener")
    val listeners = listenersBySignalType.getOrDefault(listener.signalType, ArrayList())
    // Unregister is sent only when this removal empties the list; removing an absent listener
    // changes no list contents.
    if (listeners.remove(listener)) {
      if (listeners.isEmpty()) {
        sendUnregister(UnregisterFromSignalMessage(listener.signalType))
      }
    }
    // The list is stored back even when nothing changed, so an unknown type gains an empty entry
    // that connect() and disconnect() still iterate.
    listenersBySignalType[listener.signalType] = listeners
  }
}
