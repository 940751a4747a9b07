package com.prirero.android.fragments

import common.LogEntry
import kotlinx.coroutines.flow.FlowCollector

class SessionLogStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<LogEntry?> {
    /**
     * Forwards only the text of log entries; null entries and entries without text are dropped.
     */
    override suspend fun emit(log: LogEntry?) {
        // return early if there is no log
        if (log == null) return

        log.responseJson?.let { line ->
            collector.emit(line)
        }
    }
}
