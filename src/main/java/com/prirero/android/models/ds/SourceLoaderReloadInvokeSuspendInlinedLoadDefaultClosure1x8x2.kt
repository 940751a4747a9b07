/*
 * Each collect re-collects the nullable CachedResponse flow through a new ResponseJsonCollector
 * around the caller's collector, which here is typed to receive only non-null String values.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/** The cached responses' JSON strings, skipping missing rows. */
class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x2(private val responses: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        responses.collect(ResponseJsonCollector(collector))
    }
}
