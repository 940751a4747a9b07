package com.prirero.android.fragments

import common.BlockCacheEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractFlow(
    private val flow: Flow<BlockCacheEntry?>,
) : Flow<String> {

    /**
     * A cold flow that forwards only non-null cached strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractCollector(collector))
    }
}
