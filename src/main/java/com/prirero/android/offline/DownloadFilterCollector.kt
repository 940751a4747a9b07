package com.prirero.android.offline

import o.DownloadState as DownloadEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the completed download event.
 */
class DownloadFilterCollector(
    private val collector: FlowCollector<DownloadEvent>
) : FlowCollector<DownloadEvent> {
    /**
     * Compares by equality with the single Completed value, so every other event is dropped
     * without reaching the downstream collector.
     */
    override suspend fun emit(value: DownloadEvent) {
        if (value == DownloadEvent.Completed) {
            collector.emit(value)
        }
    }
}
