/*
 * Acts as a flow body that fetches a GET response as text, decodes it into T through the given
 * type reference, and emits the result once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any?>,
    private val useCache: Boolean,
    private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // Errors from the fetch or the decode are not caught here, so they reach whoever collects
        // the flow.
        val networkData = mapper.fetchText("GET", url, body = params, echoTimestamp = useCache)
        // readValue parses the response text into T through the given reference.
        val decoded = SpanEventMapper.objectMapper.readValue(networkData, reference)

        collector.emit(decoded)
    }
}
