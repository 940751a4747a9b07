/*
 * Applies each scan result to the bottom sheet, letting dismissability govern hiding and the close
 * button before opening it.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ScannerNavFragmentOnViewCreatedClosure2x1(private val fragment: ScannerNavFragment) :
    FlowCollector<ScanResult> {
    override suspend fun emit(value: ScanResult): Unit = with(fragment) {
        // Skipped when bottomSheetBehavior is null, but the remaining steps still run.
        bottomSheetBehavior?.apply {
            isHideable = value.isDismissable
        }
        binding.bottomSheet.closeSheetButton.visibility =
            if (value.isDismissable) View.VISIBLE else View.GONE
        openBottomSheet(value)
    }
}
