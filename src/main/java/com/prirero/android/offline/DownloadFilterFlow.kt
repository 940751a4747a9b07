package com.prirero.android.offline

import app.ConnectionEvent as DownloadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of connection events and lets only the regained event through.
 */
class DownloadFilterFlow(
    private val upstream: Flow<DownloadEvent>
) : Flow<DownloadEvent> {
    /**
     * Each collect starts a fresh upstream collection; nothing is shared or cached between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<DownloadEvent>) {
        upstream.collect(DownloadFilterCollector(collector))
    }
}
