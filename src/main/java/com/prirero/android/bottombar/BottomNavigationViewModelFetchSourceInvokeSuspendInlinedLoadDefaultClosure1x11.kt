/*
 * Sends a POST request through the repository, then emits from the local response cache. When
 * hasBlock is set and the request succeeds, it emits every change in the cached JSON, passed
 * through two other closures on the repository's dispatcher. Otherwise it emits the cached
 * response once, parsed into the jaxsons type, or emits nothing if no row exists. Rows are keyed
 * by url, the hash code of headers and an id from repository.event.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val hasBlock: Boolean,
    private val repository: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, String>,
    private val jaxsons: TypeReference<Any?>,
    private val formParams: Map<String, String?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // runCatching turns any failure from fetchText into null, so a failed request falls back
        // to the single cached copy instead of throwing.
        val result = runCatching {
            repository.fetchText("POST", url, headers, formParams, hasBlock)
        }.getOrNull()

        // After a successful request keep observing the cache; otherwise emit the cached copy once.
        if (hasBlock && result != null) {
            val prireroId = repository.event?.appEIDPID ?: ""

            // Equal header maps have equal hash codes, so they share one cache row.
            val flow = repository.db.appDao()
                .observeResponse(url, headers.hashCode(), prireroId)
                .distinctUntilChanged()

            // emitAll suspends until the observed cache flow completes.
            collector.emitAll(
                BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                    SourceFlow(flow),
                    BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x11x1()
                ).flowOn(repository.dispatcher)
            )

        } else {
            val prireroId = repository.event?.appEIDPID ?: ""
            val data = repository.db.appDao()
                .getResponse(url, headers.hashCode(), prireroId)

            // A missing row ends the flow without any emission.
            if (data == null) {
                return
            }

            collector.emit(SpanEventMapper.objectMapper.readValue(data.responseJson, jaxsons))
        }
    }
}
