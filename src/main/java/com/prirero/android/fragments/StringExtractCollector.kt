package com.prirero.android.fragments

import common.BlockCacheEntry
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<BlockCacheEntry?> {

    override suspend fun emit(value: BlockCacheEntry?) {
        // Missing entries or entries without data are dropped, so downstream only ever sees real
        // payloads.
        value?.data?.let { collector.emit(it) }
    }
}
