/*
 * Wraps an upstream flow so collecting it yields lists of string-keyed maps, decoding each value
 * through the collector adapter with the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Flow(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<*>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Nothing runs until collected, and each collection collects the upstream flow anew.
        flow.collect(
            ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Collector<List<Map<String, Any?>>>(
                collector,
                typeRef
            )
        )
    }
}
