/*
 * Wraps a fragment as a function that returns it when called.
 */
package com.prirero.android.eventlist

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke() = fragment
}
