/*
 * Each collect starts a fresh collection of bodies and hands every string to a new
 * SourceLoaderLoadInlinedGetDataFlowClosure2x2 that holds typeRef and the caller's collector, so
 * separate collections share no state.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The cached response bodies, each decoded with typeRef as it arrives. */
class SourceLoaderLoadInlinedGetDataFlowClosure2(
    private val bodies: Flow<String>,
    private val typeRef: TypeReference<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        bodies.collect(SourceLoaderLoadInlinedGetDataFlowClosure2x2(collector, typeRef))
    }
}
