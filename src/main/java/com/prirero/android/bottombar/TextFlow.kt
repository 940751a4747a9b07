/*
 * Lazily maps cached responses to their JSON text when collected, dropping entries without any.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextFlow(
    private val source: Flow<CachedResponse?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TextCollector(collector))
    }
}
