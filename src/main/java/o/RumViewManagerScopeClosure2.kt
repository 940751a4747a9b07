/*
 * Sends a POST through the mapper, then emits stored responses from the app database, looked up by
 * URL, header hash and the current event's appEIDPID. If caching is on and the POST succeeded, it
 * keeps observing that stored row, drops repeated values and maps each one on the mapper's
 * dispatcher. Otherwise, which includes any failed POST, it parses at most one stored value with
 * typeRef and emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class RumViewManagerScopeClosure2(
    private val cached: Boolean,
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val typeRef: TypeReference<*>,
    private val extras: Map<String, Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // runCatching turns any thrown failure into a null response, so a failed POST always takes
        // the one-shot branch below.
        val response = runCatching { mapper.fetchText("POST", url, headers, extras, cached) }.getOrNull()
        // An event that has not been set yet counts as no event
        val event = try {
            mapper.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val appEidPid = if (event != null) event.appEIDPID else ""
        // Both branches key rows by headers.hashCode(), so equal header maps find the same row
        // whatever order their entries were added in.
        if (cached && response != null) {
            // Keep observing the stored response
            collector.emitAll(
                ViewJsonMapFlow(
                    ViewInternalLogFlow(mapper.db.appDao().observeResponse(url, headers.hashCode(), appEidPid).distinctUntilChanged()),
                    RumViewMapTypeToken()
                ).flowOn(mapper.dispatcher)
            )
        } else {
            // Emit the stored response once, if there is one
            val stored = mapper.db.appDao().getResponse(url, headers.hashCode(), appEidPid) ?: return
            val value: Any = SpanEventMapper.objectMapper.readValue(stored.responseJson, typeRef)
            collector.emit(value)
        }
    }
}
