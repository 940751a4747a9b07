/*
 * Applies each scanner state to the fragment's tabs and title, then handles the state's action.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import shared.ScannerState

class ScannerNavFragmentOnViewCreatedClosure3x1(private val fragment: ScannerNavFragment) :
    suspend (ScannerState) -> Unit {
    override suspend operator fun invoke(value: ScannerState): Unit = with(fragment) {
        // Tabs need an unpaused state and two or more screens; otherwise they are hidden.
        binding.tabs.visibility =
            if (!value.isPaused && value.screens.size > 1)
                View.VISIBLE else View.GONE
        when (val title = value.title) {
            // With no title, setTitle is called without arguments.
            null -> setTitle()
            else -> setTitle(trHelper.translate(title))
        }
        value.action.handle()
    }
}
