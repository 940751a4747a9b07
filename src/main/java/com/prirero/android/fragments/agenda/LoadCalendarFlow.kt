/*
 * Flow body that first sends a POST through the mapper and then emits CalendarInfo read from the
 * local response store, keyed by endpoint, request-body hash and appEIDPID. When caching is on and
 * the request succeeded, it streams each stored change through WriteStringFlow and ReadValueFlow.
 * Otherwise it emits at most one stored value.
 */
package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class LoadCalendarFlow(
    val cache: Boolean,
    val mapper: SpanEventMapper,
    val endpoint: String,
    val bodyWithRequiredParams: Map<Any?, Any?>,
    val typeRef: TypeReference<CalendarInfo>,
    val additionalHeaders: Map<Any?, Any?>,
) : suspend (FlowCollector<CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // Any failure in the request becomes null, which forces the one-shot branch even when
        // cache is true.
        val response = runCatching {
            mapper.fetchText(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache
            )
        }.getOrNull()
        // If event was never set, the lateinit access throws and this key part falls back to an
        // empty string.
        val appEIDPID: String = (try {
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            null
        } ?: "")
        // With caching and a successful request, keep emitting the stored response as it changes;
        // otherwise emit the stored response once, if there is one.
        if (cache && response != null) {
            val typeReference = CalendarInfoTypeReference()
            // Maps with the same entries have the same hashCode, so equal bodies hit the same row;
            // consecutive equal rows are dropped before parsing.
            val upstream =
                mapper.db.appDao()
                    .observeResponse(
                        endpoint,
                        bodyWithRequiredParams.hashCode(), appEIDPID
                    ).let { it.distinctUntilChanged() }
            collector.emitAll(
                ReadValueFlow(
                    WriteStringFlow(upstream),
                    typeReference
                ).flowOn(mapper.dispatcher)
            )
        } else {
            // With no stored row the flow completes without emitting anything.
            val source =
                mapper
                    .db
                    .appDao()
                    .getResponse(
                        endpoint,
                        bodyWithRequiredParams.hashCode(),
                        appEIDPID
                    ) ?: return
            collector.emit(
                ApiClient.jsonMapper()
                    .readValue(source.responseJson, typeRef)
            )
        }
    }

}
