/*
 * Returns the given fragment as the owner for view model lookup.
 */
package com.prirero.android.ui.livestream

import androidx.fragment.app.Fragment

class LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment
}
