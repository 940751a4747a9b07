package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the source over the network and emits it converted to the given type.
 */
class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
    private val service: SpanEventMapper,
    private val path: String,
    private val headers: Map<String, String>,
    private val useCache: Boolean,
    private val typeRef: TypeReference<T>,
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // The cast throws ClassCastException if the repository returns anything but a String,
        // including null.
        val json = service.fetchText("GET", path, null, headers, useCache) as String
        // readValue parses the JSON text, which arrives as a String, not
        // a tree.
        val parsed: T = SpanEventMapper.objectMapper.readValue(json, typeRef)
        collector.emit(parsed)
    }
}
