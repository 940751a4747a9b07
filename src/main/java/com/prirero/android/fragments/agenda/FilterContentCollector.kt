/*
 * Collector adapter that casts each value to a nullable CachedResponse and forwards only non-null
 * responseJson, dropping null rows and empty content.
 */
package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class FilterContentCollector<T>(
        private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val content = (value as CachedResponse?)?.responseJson
        if (content != null) downstream.emit(content)
    }
}
