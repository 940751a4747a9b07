package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment

class ScannerNavFragmentIconCompatParcelizerClosure(private val fragment: ScannerNavFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        // Builds a new overlay fragment on each call, sharing the nav fragment's view model.
        return ScannerOverlayFragment().apply {
            withViewModel(fragment.viewModel)
        }
    }
}
