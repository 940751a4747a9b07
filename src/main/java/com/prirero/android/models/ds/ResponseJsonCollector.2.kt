package com.prirero.android.models.ds

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] adapter that forwards only the `responseJson` string of each
 * received [CachedResponse], skipping missing responses and missing JSON.
 */
class ResponseJsonCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CachedResponse?> {

    /**
     * A null response or null JSON emits nothing, so downstream sees only real JSON strings.
     */
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { json -> collector.emit(json as T) }
    }
}
