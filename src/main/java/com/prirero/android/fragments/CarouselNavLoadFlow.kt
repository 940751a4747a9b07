/*
 * Wraps a flow of raw strings so that collectors receive each one parsed as a list of maps, item
 * by item during collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // A new adapting collector is built on each collect call.
        source.collect(CarouselNavLoadCollector(collector, reference))
    }
}
