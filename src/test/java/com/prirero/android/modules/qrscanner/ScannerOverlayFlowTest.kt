/*
 * Feeds a two-state flow into ScannerOverlayFlow and collects everything it emits, checking that
 * each state yields its loading flag in the same order.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.ScannerOverlayState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scanner overlay's loading flags, as its states give them. */
class ScannerOverlayFlowTest {

    @Test
    fun eachStateGivesItsLoadingFlag() = runBlocking {
        val flags = ScannerOverlayFlow(flowOf(ScannerOverlayState(true), ScannerOverlayState(false))).toList()
        assertEquals(listOf(true, false), flags)
    }
}
