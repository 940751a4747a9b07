package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

/** Forwards only the paused flag of each scanner state. */
class BooleanStateCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ScannerState> {
    /**
     * Emits exactly one paused flag per incoming state, so repeated equal flags are passed
     * through.
     */
    override suspend fun emit(value: ScannerState): Unit = collector.emit(value.isPaused)
}
