package com.prirero.android.models.block

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the endpoint and emits the response converted with the given type reference.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x7(
        private val mapper: SpanEventMapper,
        private val endpoint: String,
        private val headers: Map<*, *>,
        private val cache: Boolean,
        private val typeRef: TypeReference<List<ListRowBlockInfo>>) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // A failed request throws straight out of the flow, since nothing catches it here.
        val sourceData: String? = mapper.fetchText("GET", endpoint, headers = headers, echoTimestamp = cache)
        // The raw response string is parsed as JSON into the target list type.
        val sourceAsInfo = ApiClient.jacksonConverter.readValue<List<ListRowBlockInfo>>(sourceData, typeRef)
        collector.emit(sourceAsInfo)
    }
}
