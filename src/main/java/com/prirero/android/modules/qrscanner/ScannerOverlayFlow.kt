package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps another Boolean flow so every value it emits passes through ScannerOverlayCollector before
 * reaching the downstream collector.
 */
class ScannerOverlayFlow(private val read: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        read.collect(ScannerOverlayCollector(collector))
    }
}
