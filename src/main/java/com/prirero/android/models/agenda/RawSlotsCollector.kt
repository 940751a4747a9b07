package com.prirero.android.models.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the JSON of each cached response; responses without JSON are skipped */
class RawSlotsCollector(
        private val collector: FlowCollector<String>,
): FlowCollector<Any?> {
    /**
     * A null value is skipped, but any value that is not a CachedResponse makes the cast throw.
     */
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
