package com.prirero.android.bottombar

import core.CachedSource
import kotlinx.coroutines.flow.FlowCollector

class TextCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    /**
     * Only non-null sources with non-null json are forwarded; nulls are dropped, so downstream may
     * receive nothing.
     */
    override suspend fun emit(result: T) {
        (result as CachedSource?)?.json?.let { txt ->
            collector.emit(txt)
        }
    }
}
