/*
 * Generic over T, so the caller's typeRef fixes the element type; each collect re-collects
 * strings, which may hold nulls, through a new SourceLoaderLoadInlinedPostDataFlowClosure2x3x2
 * bound to typeRef and the collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The JSON strings, each decoded with typeRef. */
class SourceLoaderLoadInlinedPostDataFlowClosure2x3<T>(
    private val strings: Flow<String?>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        strings.collect(SourceLoaderLoadInlinedPostDataFlowClosure2x3x2(collector, typeRef))
    }
}
