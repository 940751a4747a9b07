package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.ScannerOverlayState

/**
 * Wraps a flow of overlay states so every state it emits passes through ScannerOverlayCollector,
 * which hands its loading flag to the downstream collector.
 */
class ScannerOverlayFlow(private val read: Flow<ScannerOverlayState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        read.collect(ScannerOverlayCollector(collector))
    }
}
