/*
 * Decodes each JSON string from an upstream flow with the shared object mapper and forwards the
 * typed result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Collector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-string value makes this cast throw.
        val rows = value as String
        collector.emit(ApiClient.objectMapper().readValue(rows, typeRef) as T)
    }
}
