/*
 * Fetches text with a GET, parses it with the shared Jackson mapper into the type given by
 * reference, and emits that single value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val src: SpanEventMapper,
    private val key: String,
    private val body: Map<String, Any?>,
    private val cache: Boolean,
    private val reference: TypeReference<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Nothing is caught here, so fetch or parse errors reach the collector.
        val raw = src.fetchText("GET", key, body = body, echoTimestamp = cache)
        val converted: Any? = SpanEventMapper.objectMapper.readValue(raw, reference)
        collector.emit(converted)
    }
}
