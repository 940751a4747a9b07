package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ResponseJsonCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<CachedResponse?> {
    /**
     * A missing row or a row with null JSON is skipped rather than emitted as null.
     */
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.also { collector.emit(it) }
    }
}
