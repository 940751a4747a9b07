/*
 * Fetches the endpoint with a GET, passing the extra headers and the cache flag as echoTimestamp.
 * It parses the response text into a block list with the shared object mapper and emits that list
 * once to the collector.
 */
package com.prirero.android.models.block

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing here catches errors, so a failed fetch or parse propagates out of invoke.
        val rawContent = mapper.fetchText("GET", endpoint, headers = additionalHeaders, echoTimestamp = cache)
        // readValue parses the JSON response text onto typeRef.
        collector.emit(ApiClient.objectMapper().readValue(rawContent, typeRef))
    }
}
