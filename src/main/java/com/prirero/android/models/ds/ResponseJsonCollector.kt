package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * [FlowCollector] adapter that forwards only the `responseJson` string of each
 * received [CachedResponse], skipping missing responses and missing JSON.
 */
class ResponseJsonCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CachedResponse?> {
    /**
     * A missing row or a row with null JSON is skipped rather than emitted as null.
     */
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { json -> collector.emit(json as T) }
    }
}
