/*
 * Each call creates a new ScannerQrFragment and passes it the view model of the given
 * ScannerNavFragment.
 */
package com.prirero.android.modules.qrscanner

class ScannerNavFragmentIconCompatParcelizerClosure2(private val fragment: ScannerNavFragment) : () -> ScannerQrFragment {
    override fun invoke(): ScannerQrFragment {
        return ScannerQrFragment().apply {
            withViewModel(fragment.viewModel)
        }
    }
}
