/*
 * Suspends for 1000 milliseconds and then returns, ignoring the coroutine scope it receives.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScannerCameraFragmentStartDelayJobClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
    }
}
