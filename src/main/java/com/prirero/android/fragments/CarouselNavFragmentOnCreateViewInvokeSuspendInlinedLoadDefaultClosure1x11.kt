/*
 * Loads a response for key with a POST, then serves the stored copy from the app database. If
 * caching is on and the fetch returned text, it keeps emitting the stored entry as it changes,
 * parsed as a list of maps on src.dispatcher. Otherwise it reads the stored entry once, parses it
 * with reference and emits it, or emits nothing when no entry exists.
 */
package com.prirero.android.fragments

import o.ListOfMapsTypeReference
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val src: SpanEventMapper,
    private val key: String,
    private val opts: Map<String, Any?>,
    private val reference: TypeReference<Any?>,
    private val body: Map<String, Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Any thrown failure becomes null, which sends control to the one-shot read below.
        val response: String? = runCatching {
            src.fetchText("POST", key, opts, body, cache)
        }.getOrNull()

        // With caching and a fresh response, keep observing the stored entry; otherwise emit it once.
        if (cache && response != null) {
            // This hash of opts must match the one passed to getResponse below, so that both paths
            // find the same row.
            val cacheKey = opts.hashCode()
            // The event is a lateinit property and may not be set yet.
            val app = try {
                src.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val stream = src.db.appDao().observeResponse(key, cacheKey, app)
                .distinctUntilChanged()
            CarouselNavLoadFlow(
                CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x1(stream),
                ListOfMapsTypeReference(),
            )
                .flowOn(src.dispatcher)
                .let { collector.emitAll(it) }
            return
        }

        val app = try {
            src.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val record = src.db.appDao().getResponse(
            key,
            opts.hashCode(),
            app,
        ) ?: return

        val converted: Any? = SpanEventMapper.objectMapper.readValue(record.responseJson, reference)
        collector.emit(converted)
    }
}
