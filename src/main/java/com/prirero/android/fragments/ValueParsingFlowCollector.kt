/*
 * Parses each incoming JSON string into a block list with ApiClient's shared object mapper and
 * emits the result. A parse failure throws from emit and ends collection of the upstream flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ValueParsingFlowCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val json = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(json)
    }
}
