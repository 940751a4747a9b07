/*
 * Fetches endpoint by GET and decodes the response text into the type described by typeRef with
 * the shared objectMapper. It then emits that single decoded item to the collector. Exceptions
 * from the fetch or the parse propagate to the caller.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoadInlinedGetDataFlowClosure5(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val serialised = mapper.fetchText(
            "GET",
            endpoint,
            headers = additionalHeaders.orEmpty(),
            echoTimestamp = cache)

        val serialisedString = serialised as String?

        val item = if (serialisedString == null)
            SpanEventMapper.objectMapper.convertValue(serialisedString, typeRef)
        else
            SpanEventMapper.objectMapper.readValue(serialisedString, typeRef)

        collector.emit(item)
    }
}
