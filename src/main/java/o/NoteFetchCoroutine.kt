/*
 * Loads a note as NoteDocument values for a flow builder: it first attempts a POST fetch, then
 * reads the stored response keyed by note id, header hash and event id. When enabled and the fetch
 * returned a result, it streams every distinct change of that stored row; otherwise it emits the
 * cached document once, or nothing if no row exists.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal class NoteFetchCoroutine(
    private val isEnabled: Boolean,
    private val mapper: SpanEventMapper,
    private val noteId: String,
    private val headers: Map<String, Any?>,
    private val reference: TypeReference<NoteDocument>,
    private val query: Map<String, Any?>,
) : suspend (FlowCollector<NoteDocument>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NoteDocument>) {
        // Any exception from the fetch is swallowed, and the resulting null sends the code to the
        // one-shot cache read below.
        val flags = runCatching {
            mapper.fetchText("POST", noteId, headers, query, isEnabled)
        }.getOrNull()
        // the event is set late and may not be available yet
        val appEidPid = try {
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // The header map's hash is part of the cache key, so the same note requested with
        // different headers reads a different row.
        val h = headers.hashCode()

        if (isEnabled && flags != null) {
            val source = mapper.db.appDao()
                .observeResponse(noteId, h, appEidPid)
                .distinctUntilChanged()
                .let { flow -> ResponseBodyFlow(flow) }
                .let { flow -> StringDecodingFlow(flow, NoteDocumentTypeRefThird()) }
                .flowOn(mapper.dispatcher)
            // Emits until the observed database flow completes or the collector is cancelled;
            // because of flowOn, the upstream work, including decoding, runs on mapper.dispatcher.
            collector.emitAll(source)
            return
        }

        val cached = mapper.db.appDao()
            .getResponse(noteId, h, appEidPid) ?: return
        val document = ApiClient.jsonMapper().readValue(cached.responseJson, reference)
        collector.emit(document)
    }
}
