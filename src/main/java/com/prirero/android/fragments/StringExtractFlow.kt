/*
 * Turns a flow of nullable cached rows into their non-null JSON strings by collecting through
 * StringExtractCollector on each collect.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractFlow(
    private val flow: Flow<CachedResponse?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractCollector(collector))
    }
}
