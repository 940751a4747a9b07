package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes JSON-string values from a flow into T using the shared Jackson mapper
 * and passes them on to [collector].
 */
internal class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    /**
     * Each string is decoded before it is emitted, so a value that does not parse as T throws here
     * and the collector never sees it.
     */
    override suspend fun emit(value: String?) {
        val decoded = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}
