package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Forwards the content of each entry, skipping null entries and entries without content.
 */
class ConversationNavNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * A non-null value that is not a ContentEntry throws ClassCastException here rather than being
     * skipped.
     */
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)
            ?.responseJson
            ?.let { collector.emit(it) }
    }
}
