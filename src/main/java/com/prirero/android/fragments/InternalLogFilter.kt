/*
 * Adapts a collector of strings to accept nullable cached responses and passes on only their
 * responseJson text. InternalLogTextFlow uses it as its collector.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class InternalLogFilter(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        // Entries without content are skipped
        value?.responseJson?.let { net ->
            collector.emit(net)
        }
    }
}
