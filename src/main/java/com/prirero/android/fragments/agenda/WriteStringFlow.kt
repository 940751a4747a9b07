/*
 * Cold flow that exposes cached rows as their JSON strings by wrapping each collector in
 * WriteStringCollector.
 */
package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WriteStringFlow(val upstream: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(WriteStringCollector(collector))
    }
}
