/*
 * Returns the captured fragment on each call, so every caller receives the same instance.
 */
package com.prirero.android.offline.sessiondetails

import androidx.fragment.app.Fragment

class SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
