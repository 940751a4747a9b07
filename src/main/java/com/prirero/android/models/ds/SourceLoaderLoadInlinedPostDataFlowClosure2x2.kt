/*
 * Each collect re-collects responses through a new SourceLoaderLoadInlinedPostDataFlowClosure2x2x2
 * wrapping the caller's collector, so the flow stays cold and per-collection.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The cached responses' JSON strings, skipping missing rows. */
class SourceLoaderLoadInlinedPostDataFlowClosure2x2(private val responses: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        responses.collect(SourceLoaderLoadInlinedPostDataFlowClosure2x2x2(collector))
    }
}
