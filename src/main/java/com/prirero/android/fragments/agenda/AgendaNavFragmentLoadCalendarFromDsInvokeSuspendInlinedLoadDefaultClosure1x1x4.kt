/*
 * Turns a flow of JSON strings into a flow of CalendarInfo, decoding each string only when the
 * result flow is collected.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x4(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // A string Jackson cannot parse throws out of collect and ends the upstream collection.
        flow.collect(TypedDecodingCollector(collector, typeRef))
    }
}
