/*
 * Runs a GET through mapper.fetchText with additionalHeaders and the cache flag, decodes the
 * returned text into typeRef and emits it once.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // No try or runCatching wraps this call or the decoding, so a failed request or bad JSON
        // ends the flow with that exception.
        val response = mapper.fetchText("GET", endpoint, headers = additionalHeaders as Map<String, String>, echoTimestamp = cache)
        val jsonMapper = ApiClient.jacksonConverter
        collector.emit(jsonMapper.readValue(response, typeRef))
    }
}
