/*
 * Maps each scanner state from the wrapped flow to its paused flag, emitting one Boolean per
 * state.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

class BooleanFlow(private val flow: Flow<ScannerState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanStateCollector(collector))
    }
}
