/*
 * Suspend block that posts a request through the mapper, then feeds its collector JSON parsed into
 * lists of maps. The JSON comes either from a live stream of stored responses or from one stored
 * response. Both paths look up the same key, params hash and event id.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class EventFetchCoroutine(private val read: Boolean, private val mapper: SpanEventMapper, private val key: String, private val params: Map<String, Any>, private val reference: TypeReference<List<Map<String, Any>>>, private val headers: Map<String, Any>) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {
  // With read set and a successful request, follows the stored entry; otherwise emits the latest stored entry once
  override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
    // Any exception from the request becomes null, so a failed request falls through to the
    // one-shot stored read below.
    val response = runCatching { mapper.fetchText("POST", key, params, headers, read) }.getOrNull()

    if (read && response != null) {
      val appEid = mapper.event?.appEIDPID ?: ""
      val flow = mapper.db.appDao().observeResponse(
        key,
        params.hashCode(),
        appEid
      ).distinctUntilChanged()
      // Rows become their JSON text with nulls skipped, then each text is parsed; upstream work
      // runs on the mapper's dispatcher.
      val eventFlow: Flow<List<Map<String, Any>>> = EventFlow(StringEventFlow(flow), EventMapListTypeReference()).flowOn(mapper.dispatcher)
      collector.emitAll(eventFlow)
      return
    }

    val appEidCached = mapper.event?.appEIDPID ?: ""
    // Emits nothing when no stored row matches.
    mapper.db.appDao().getResponse(key, params.hashCode(), appEidCached)?.let { cached ->
      val objectMapper = SpanEventMapper.objectMapper
      val mapList = objectMapper.readValue<List<Map<String, Any>>>(cached.responseJson, reference)
      collector.emit(mapList)
    }
  }
}
