/*
 * POSTs the search body, then reads the stored response from the local database, keyed by path,
 * body hash and the event's app id. When onlySync is set and the request did not throw, it keeps
 * emitting each distinct stored update, decoded as conversation details. Otherwise it emits one
 * value parsed with typeRef, or nothing if no row exists.
 */
package o

import app.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class SearchRequestFlow(
    private val onlySync: Boolean,
    private val client: SpanEventMapper,
    private val path: String,
    private val body: Map<*, *>,
    private val typeRef: TypeReference<*>,
    private val params: Map<*, *>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A thrown request becomes null, which sends control to the one-shot cache read below.
        val requestId = runCatching {
            client.fetchText("POST", path, body, params, onlySync)
        }.getOrNull()

        // event is lateinit; while it is unset the id stays empty
        val eidPIDPair = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        if (onlySync && requestId != null) {
            // This branch decodes with the conversation details type and ignores typeRef.
            val conversationDetailsTypeRef = ConversationDetailsTypeReference()
            collector.emitAll(
                ConversationDecodingFlow(
                    StringExtractingFlow(
                        client.db.appDao().observeResponse(path, body.hashCode(), eidPIDPair)
                            .distinctUntilChanged()
                    ),
                    conversationDetailsTypeRef
                ).flowOn(context = client.dispatcher)
            )
        } else {
            client
                .db
                .appDao()
                .getResponse(path, body.hashCode(), eidPIDPair)
                ?.let {
                    val value: Any = ApiClient.jsonMapper().readValue(it.responseJson, typeRef)
                    collector.emit(value)
                }
        }
    }
}
