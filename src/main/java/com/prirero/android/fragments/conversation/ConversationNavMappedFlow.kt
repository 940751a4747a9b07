/*
 * Adapts an untyped upstream flow into a flow of lists of string-keyed maps by handing each
 * upstream value to JsonDecodingCollector along with the given type reference.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every upstream value to a collector bound to [reference].
 */
class ConversationNavMappedFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any?>>> {
    /**
     * Nothing runs until collect is called, and each call collects the upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) =
        flow.collect(
            JsonDecodingCollector<Any?>(
                collector,
                reference
            )
        )
}
