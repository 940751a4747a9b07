package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment

class ScannerNavFragmentIconCompatParcelizerClosure2(private val fragment: ScannerNavFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        // Builds a new QR fragment on each call, sharing the nav fragment's view model.
        return ScannerQrFragment().apply {
            withViewModel(fragment.viewModel)
        }
    }
}
