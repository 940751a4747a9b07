package com.prirero.android.bottombar.data

import core.CacheEntry
import kotlinx.coroutines.flow.FlowCollector

class CachedPayloadCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<CacheEntry?> {
    override suspend fun emit(value: CacheEntry?) {
        // A null entry, or a null payload, ends this emit without passing anything downstream. The
        // flow carries on with the next entry.
        collector.emit(value?.payload ?: return)
    }
}
