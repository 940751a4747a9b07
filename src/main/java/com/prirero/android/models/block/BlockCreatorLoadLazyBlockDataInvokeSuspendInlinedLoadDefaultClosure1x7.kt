/*
 * Fetches endpoint with a GET through mapper.fetchText and parses the text with the shared Jackson
 * objectMapper into the type named by typeReference. It emits exactly one value per collection.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeReference: TypeReference<T?>
) : suspend (FlowCollector<T?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<T?>) {
        // A non-String result throws ClassCastException, and like parse errors it propagates to
        // the collector.
        val content = mapper.fetchText(
            "GET",
            endpoint,
            headers = additionalHeaders,
            echoTimestamp = cache
        ) as String
        // A JSON literal null parses to a null model, which is still emitted.
        val model: T? = SpanEventMapper.objectMapper.readValue(content, typeReference)
        flowCollector.emit(model)
    }
}
