/*
 * Unlike the generic variants, typeRef is fixed to Any?; each collect re-collects strings through
 * a new DecodingCollector holding typeRef and the caller's collector, so collections share no
 * state.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The JSON strings, each decoded with typeRef. */
class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x3(
    private val strings: Flow<String>,
    private val typeRef: TypeReference<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        strings.collect(DecodingCollector(collector, typeRef))
    }
}
