/*
 * Builds a flow body that first POSTs the request through mapper.fetchText. It then answers from
 * the stored response, keyed by endpoint, the body map's hashCode and the event's appEIDPID, or a
 * blank id when there is no event. With caching on and a non-null fetch result it follows an
 * observed query; otherwise it decodes one stored row.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val typeRef: TypeReference<Any?>,
    private val additionalHeaders: Map<String, Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // runCatching turns any exception from the request into null, so a failed POST drops to
        // the one-shot database read instead of ending the flow.
        val original = runCatching {
            mapper.fetchText("POST", endpoint, bodyWithRequiredParams as Map<String, Any>, additionalHeaders as Map<String, String>, cache)
        }.getOrNull()
        if (cache && original != null) {
            // Keep emitting the decoded cached entry whenever it changes.
            val hashCode = bodyWithRequiredParams.hashCode()
            val eid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
            val reference = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x1()
            // distinctUntilChanged skips rows equal to the previous one, so repeated notifications
            // with the same content are not passed on.
            val cached = mapper.db.appDao().observeResponse(endpoint, hashCode, eid).distinctUntilChanged()
            collector.emitAll(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                    SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(cached),
                    reference
                ).flowOn(mapper.dispatcher)
            )
        } else {
            // Otherwise emit the stored entry once, if there is one.
            val eid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
            // Without a stored row the body returns having emitted nothing.
            val response = mapper.db.appDao().getResponse(endpoint, bodyWithRequiredParams.hashCode(), eid) ?: return
            val jsonString = response.responseJson
            val jsonMapper = ApiClient.jacksonConverter
            val responseType = jsonMapper.readValue(jsonString, typeRef)
            collector.emit(responseType)
        }
    }
}
