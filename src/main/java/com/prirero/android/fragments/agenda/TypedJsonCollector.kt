package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes JSON-string values from a flow into a typed object using the shared Jackson mapper
 * and passes them on to [collector].
 */
internal class TypedJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    /**
     * A null value is passed as is to readValue and is not filtered out here.
     */
    override suspend fun emit(value: String?) {
        val typedResponse = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(typedResponse)
    }
}
