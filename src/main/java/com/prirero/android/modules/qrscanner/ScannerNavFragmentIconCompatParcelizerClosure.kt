/*
 * Each call creates a new ScannerOverlayFragment and passes it the view model of the given
 * ScannerNavFragment.
 */
package com.prirero.android.modules.qrscanner

class ScannerNavFragmentIconCompatParcelizerClosure(private val fragment: ScannerNavFragment) : () -> ScannerOverlayFragment {
    override fun invoke(): ScannerOverlayFragment {
        return ScannerOverlayFragment().apply {
            withViewModel(fragment.viewModel)
        }
    }
}
