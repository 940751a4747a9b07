/*
 * Produces a fallback calendar when a calendar flow fails: it reads the stored response for the
 * endpoint from the local database and emits one decoded value into the collector. The DAO flow is
 * deduplicated, passed through the ...x2 and ...x3 wrappers with the type reference, and run on
 * mapper.dispatcher.
 */
package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

// Error handler: emits the first stored calendar for the endpoint, ignoring the error itself.
class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8(
        private val mapper: SpanEventMapper,
        private val endpoint: String
) : suspend (FlowCollector<CalendarInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>, e: Throwable) {
        // currentEvent is lateinit; without an event the id stays empty
        val eventId = try {
            mapper.event.appEIDPID
        } catch (ex: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x1()
        // The second key is fixed at 0 here, while the filter loader passes the request body's
        // hashCode.
        val flow = mapper.db.appDao().observeResponse(endpoint, 0, eventId)
                .distinctUntilChanged()
        val decoded = AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x3(
                AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x2(flow), typeRef)
                .flowOn(mapper.dispatcher)
        // firstOrNull stops collecting after the first element, so exactly one value is emitted.
        // It is null if the flow completes empty.
        collector.emit(decoded.firstOrNull())
    }
}
