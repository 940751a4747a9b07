/*
 * Cold flow that turns JSON strings into CalendarInfo values. Each collect starts a fresh upstream
 * collection, and ReadValueCollector parses every string in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(val upstream: Flow<String>, val typeRef: TypeReference<CalendarInfo>) :
    Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        upstream.collect(ReadValueCollector(collector, typeRef))
    }
}
