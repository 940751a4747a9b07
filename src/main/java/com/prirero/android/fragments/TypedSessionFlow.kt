/*
 * Presents a string flow as a list-of-maps flow. Each collection collects the source again and
 * passes its strings to a 1x11x5x5 collector that holds the downstream collector and typeRef.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedSessionFlow(private val flow: Flow<String>, private val typeRef: TypeReference<List<Map<String, Any>>>) :
    Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x5x5(collector, typeRef))
    }
}
