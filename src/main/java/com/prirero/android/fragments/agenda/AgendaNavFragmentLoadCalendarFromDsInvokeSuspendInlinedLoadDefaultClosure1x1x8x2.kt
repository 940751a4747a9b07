/*
 * Maps possibly-null cached responses to their JSON text through LogMessageCollector, dropping
 * null entries and entries without text.
 */
package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x2(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LogMessageCollector(collector))
    }
}
