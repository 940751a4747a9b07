package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import model.ScannerOverlayState

class ScannerOverlayCollector<T>(private var collector: FlowCollector<Boolean>) : FlowCollector<T> {

    // Forwards only the boolean flag of each overlay state downstream
    override suspend fun emit(value: T) {
        collector.emit((value as ScannerOverlayState).isLoading)
    }
}
