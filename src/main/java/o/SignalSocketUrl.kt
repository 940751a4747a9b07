package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The event node's Primus socket: its base URL with the websocket scheme and Primus's path. */
fun websocketUrl(event: PrireRoEvent): String = event.nodeUrl.replaceFirst("http", "ws") + "/primus"
