/*
 * Decodes each upstream string into CalendarInfo through TypedDecodingCollectorAlt, emitting one
 * object per string in upstream order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x3(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // The upstream flow starts only here, so each collection of this flow re-collects its
        // source.
        flow.collect(TypedDecodingCollectorAlt(collector, typeRef))
    }
}
