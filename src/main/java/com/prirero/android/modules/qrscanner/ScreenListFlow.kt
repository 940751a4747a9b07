/*
 * Wraps a scanner state flow so collectors receive only each state's screen list, forwarded
 * through ScreenListCollector.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

class ScreenListFlow(private val flow: Flow<ScannerState>) : Flow<List<ScannerScreen>> {
    override suspend fun collect(collector: FlowCollector<List<ScannerScreen>>) {
        flow.collect(ScreenListCollector(collector))
    }
}
