/*
 * Sends a POST, then reads the cached response for this URL, header hash and appEIDPID through the
 * mapper's DAO. When observing, each distinct change of the cached row is re-parsed into a map on
 * the mapper's dispatcher; otherwise the stored JSON is decoded once with the given type
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

// Posts the request, then emits the cached response: as a live flow when observing, otherwise once.
class SendRequestLambda(
  private val observe: Boolean,
  private val mapper: SpanEventMapper,
  private val url: String,
  private val headers: Map<String, Any>,
  private val typeReference: TypeReference<out Any>,
  private val params: Map<String, Any>,
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // A failed POST yields null, which forces the one-shot path even when observing.
    val request = runCatching { mapper.fetchText("POST", url, headers, params, observe) }.getOrNull()
    val headerHash = headers.hashCode()
    // event is lateinit and may not be set yet
    val eid = try {
      mapper.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
      ""
    }
    if (observe && request != null) {
      val queryJson = JsonMapFlow(
        JsonStringFlow(mapper.db.appDao().observeResponse(url, headerHash, eid).distinctUntilChanged()),
        MapTypeReference()
      ).flowOn(mapper.dispatcher)
      collector.emitAll(queryJson)
    } else {
      val response = mapper.db.appDao().getResponse(url, headerHash, eid)
      // No cached row means nothing is emitted.
      if(response == null)return
      val map: Any = SpanEventMapper.objectMapper.readValue(response.responseJson, typeReference)
      collector.emit(map)
    }
  }
}
