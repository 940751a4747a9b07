/*
 * Shows the given screens in the view pager and displays tabs only when there are two or more
 * screens.
 */
package com.prirero.android.modules.qrscanner

import android.view.View

class ScannerNavFragmentOnViewCreatedClosure3x3(private val fragment: ScannerNavFragment) :
    suspend (List<ScannerScreen>) -> Unit {
    override suspend operator fun invoke(screens: List<ScannerScreen>): Unit = with(fragment) {
        showViewPager(screens)
        binding.tabs.visibility = if (screens.size > 1) View.VISIBLE else View.GONE
    }
}
