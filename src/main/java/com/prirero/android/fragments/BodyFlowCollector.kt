/*
 * Forwards only the response body downstream, and drops a null response or a null body instead of
 * emitting it.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class BodyFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }

}
