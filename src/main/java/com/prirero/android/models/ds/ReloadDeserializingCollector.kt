/*
 * Parses each incoming JSON string into T with ApiClient's shared Jackson converter and passes the
 * parsed value on to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import app.ApiClient

class ReloadDeserializingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val result = ApiClient.jacksonConverter.readValue(value, typeRef)
        collector.emit(result)
    }
}
