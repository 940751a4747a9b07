/*
 * Returns the captured fragment on every call, always the same instance.
 */
package com.prirero.android.pdf.loading

import androidx.fragment.app.Fragment

class LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
