package com.prirero.android.models.block

import com.prirero.android.fragments.BlockInfoListReference
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 *
 * Loads slider blocks from [endpoint] and emits them from the response cache.
 *
 * @param bodyWithRequiredParams POST body with all required params to get the source
 * @param typeRef type reference of result expected, used by mapper to unmarshal json.
 */
class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
    private val additionalHeaders: Map<String, Any>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // A failed request becomes null, so the flow falls back to one cached read instead of
        // failing.
        val apiResult =
            runCatching { mapper.fetchText("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) }.getOrNull()

        // Without a session the cache key uses an empty id in place of the app identifier.
        val eid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
        // The cache lookup key depends on the body's hashCode, so equal bodies share one cache
        // entry.
        val keyHash = bodyWithRequiredParams.hashCode()
        // Only a successful cached request keeps observing; every other case reads the cache once.
        if (cache && apiResult != null) {
            // keep emitting the cached response whenever it changes
            val ref = BlockInfoListReference()
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(
                    mapper.db.appDao().observeResponse(endpoint, keyHash, eid).distinctUntilChanged()
                ),
                ref
            )
                .flowOn(mapper.dispatcher)
                .let {
                    // Suspends for as long as the database flow stays open, re-emitting on each
                    // distinct change.
                    collector.emitAll(it)
                }
        } else {
            // With no cached row nothing is emitted and the flow completes empty.
            val response = mapper.db.appDao().getResponse(endpoint, keyHash, eid) ?: return
            collector.emit(ApiClient.jacksonConverter.readValue(response.responseJson, typeRef))
        }
    }
}
