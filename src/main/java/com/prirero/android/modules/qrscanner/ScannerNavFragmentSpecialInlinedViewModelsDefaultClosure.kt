/*
 * Returns the fragment it was constructed with on every call.
 */
package com.prirero.android.modules.qrscanner

import androidx.fragment.app.Fragment

class ScannerNavFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
