/*
 * Forwards only the response JSON of each cached row, skipping null rows and rows whose JSON is
 * null.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
