/*
 * Forwards the responseJson text of each received CachedResponse to the wrapped string collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Collector for [SessionsNavStringFlow].
 */
class SessionsNavStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        // If the response or its responseJson is null, this emission is dropped.
        value?.responseJson?.run { collector.emit(this) }
    }
}
