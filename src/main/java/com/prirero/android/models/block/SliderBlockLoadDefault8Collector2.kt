/*
 * Forwards the responseJson of each cached response downstream, skipping null entries and entries
 * whose JSON is null.
 */
package com.prirero.android.models.block

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class AnchorTextLinkSpan<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entry = value as CachedResponse?
        val str: String? = entry?.responseJson
        if (str != null)
            downstream.emit(str)
    }
}
