/*
 * Parses each cached JSON string into T with the shared Jackson converter and passes the result,
 * possibly null, on to the wrapped collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseParser<T>(
    private val collector: FlowCollector<T?>,
    private val typeRef: TypeReference<T?>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.jacksonConverter.readValue(value, typeRef))
    }
}
