/*
 * Turns a flow of JSON strings into a flow of lists of maps. Each string passes through
 * JsonDecodingCollector, which runs its check, parses the string with the given type reference and
 * emits the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x4(
    private val flow : Flow<String>,
    private val typeRef : TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(JsonDecodingCollector(collector, typeRef))
    }
}
