package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Reads the cached response for the endpoint, extracts its body, decodes it and
 * emits the first result (or null).
 */
internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<List<FilterCategory>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>?>, e: Throwable) {
        // The event is lateinit; while it is unset an empty id is used.
        val appEidPid = try {
            // With an empty id the lookup uses the same endpoint key but matches cached rows saved
            // under the empty id.
            mapper.event.appEIDPID
        } catch (ignored: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1()
        // Only the first decoded value is taken, so later cache updates do not reach this
        // collector.
        val filterFlow = mapper.db.appDao()
            .observeResponse(endpoint, 0, appEidPid)
            .distinctUntilChanged()

        // Duplicates are dropped before the body is extracted and decoded.
        val firstFilters = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(filterFlow),
            typeRef
        ).flowOn(mapper.dispatcher)
            .firstOrNull()

        // Null is emitted when the cached flow completes without a usable body, so downstream must
        // accept null.
        collector.emit(firstFilters)
    }
}
