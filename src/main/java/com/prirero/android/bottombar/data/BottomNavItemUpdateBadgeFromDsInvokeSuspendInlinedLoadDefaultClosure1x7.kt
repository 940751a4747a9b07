package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the badge from [endpoint] and emits the parsed response.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<Badge>,
) : suspend (FlowCollector<Badge?>) -> Unit {

    /**
     * Runs once per collection and emits exactly one value; a failed request or conversion throws
     * here instead of emitting.
     */
    override suspend fun invoke(collector: FlowCollector<Badge?>) {
        val response = mapper.fetchText("GET", endpoint, headers = additionalHeaders, echoTimestamp = cache)
        // readValue parses the response text onto Badge.
        collector.emit(SpanEventMapper.objectMapper.readValue(response, typeRef))
    }
}
