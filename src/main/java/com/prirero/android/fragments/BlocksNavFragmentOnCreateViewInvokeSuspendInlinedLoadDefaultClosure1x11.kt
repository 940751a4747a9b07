/*
 * Loads a tab's block list by first posting the request body to the tab URL, then reading the
 * cached response back from the app database. When purgeCache is set and the request returned a
 * value, it streams every later change of the stored row, parsed into blocks on the repository
 * dispatcher. Otherwise it emits at most one block list parsed from the cached row.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val purgeCache: Boolean,
    private val repository: SpanEventMapper,
    private val tabUrl: String,
    private val dataMap: Map<*, *>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
    private val clientHeaders: Map<Any?, Any?>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // A failed request is turned into null, so the cached path below still runs.
        val response = runCatching {
            repository.fetchText(
                method = "POST",
                url = tabUrl,
                body = dataMap,
                headers = clientHeaders,
                echoTimestamp = purgeCache
            )
        }.getOrNull()
        if (purgeCache && response != null) {
            // The cache key uses the body map's hashCode, so equal maps share one entry.
            val blockUrlHash = dataMap.hashCode()

            // An event that was never set gives an empty id.
            val appId = try {
                repository.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val blockListTypeReference = BlockListTypeReference()
            val rv = repository.db.appDao()
                .observeResponse(tabUrl, blockUrlHash, appId)
                .distinctUntilChanged()

            // Rows become JSON strings, null rows or null JSON are dropped, and each remaining
            // string is parsed into a block list.
            val extract = ReadValueFlow(
                StringExtractFlow(
                    rv
                ),
                blockListTypeReference
            )
            val updates = extract.flowOn(repository.dispatcher)
            collector.emitAll(updates)
        } else {
            val appId = try {
                repository.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // With no cached row, the flow ends without emitting anything.
            val entry = repository.db.appDao().getResponse(
                tabUrl, dataMap.hashCode(), appId
            ) ?: return
            val blocksList: List<BlockInfo<*, *>> = SpanEventMapper.objectMapper.readValue(entry.responseJson, typeReference)
            collector.emit(blocksList)
        }
    }
}
