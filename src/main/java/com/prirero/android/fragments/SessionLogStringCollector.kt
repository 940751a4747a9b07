/*
 * Turns a flow of nullable cached responses into plain JSON strings by passing each non-null
 * response's responseJson downstream.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class SessionLogStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(log: CachedResponse?) {
        // return early if there is no log
        if (log == null) return

        // A null response or a null responseJson emits nothing, so downstream can receive fewer
        // items than upstream.
        log.responseJson?.let { line ->
            collector.emit(line)
        }
    }
}
