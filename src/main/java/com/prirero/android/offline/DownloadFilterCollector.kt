package com.prirero.android.offline

import app.ConnectionEvent as DownloadEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the connection-regained event.
 */
class DownloadFilterCollector(
    private val collector: FlowCollector<DownloadEvent>
) : FlowCollector<DownloadEvent> {
    /**
     * Compares by equality with the single Regained value, so every other event is dropped
     * without reaching the downstream collector.
     */
    override suspend fun emit(value: DownloadEvent) {
        if (value == DownloadEvent.Regained) {
            collector.emit(value)
        }
    }
}
