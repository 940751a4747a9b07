package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/** Forwards only the screen list of each scanner state. */
class ScreenListCollector(private val collector: FlowCollector<List<ScannerScreen>>) :
    FlowCollector<ScannerState> {
    /**
     * Each state yields its screen list, so identical lists are still emitted again.
     */
    override suspend fun emit(value: ScannerState) = collector.emit(value.screens)
}
