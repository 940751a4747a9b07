package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

/** Handles a failed slots load without rethrowing the error */
internal class MasterAgendaRowInfoLoadSlotsFromDsClosure1x2 :
        suspend (FlowCollector<List<BaseAgendaRowInfo>>, Throwable) -> Unit {
    /**
     * The collector is never used, so a failed load ends the flow without emitting anything.
     */
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>, e: Throwable) {
        AppLogger.error(e)
    }
}
