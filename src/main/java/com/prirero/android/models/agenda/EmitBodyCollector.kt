/*
 * Adapts a flow of cached responses into a flow of their JSON body strings.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class EmitBodyCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {

    // Passes on only responses that carry a body.
    override suspend fun emit(value: T) {
        // A null value passes this cast and is then skipped, while a value of any other type
        // throws.
        val response = value as CachedResponse?
        val body = response?.responseJson
        if (body != null) {
            downstream.emit(body)
        }
    }
}
