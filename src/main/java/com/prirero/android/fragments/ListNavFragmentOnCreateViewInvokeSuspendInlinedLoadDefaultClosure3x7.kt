/*
 * Suspend block that fetches the path with a GET, decodes the text as a list of string-keyed maps,
 * and emits that one list.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x7(
    private val mapper: SpanEventMapper,
    private val path: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Failures from the fetch, the cast or decoding reach the caller.
        val rq = mapper.fetchText("GET", path, headers = params, echoTimestamp = flag) as String
        // From here on, mapper names the JSON mapper, not the constructor field.
        val mapper = ApiClient.objectMapper()
        collector.emit(mapper.readValue(rq, typeRef))
    }
}
