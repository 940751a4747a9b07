/*
 * Sends a GET through the mapper, parses the returned text with ApiClient's Jackson mapper into
 * typeRef's type, and emits one value.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any?>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Any>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Request and parse errors are not caught here, so they end the flow with that exception.
        val result = mapper.fetchText("GET", url, headers = params, echoTimestamp = cache)
        val value = ApiClient.objectMapper().readValue(result, typeRef)
        collector.emit(value)
    }
}
