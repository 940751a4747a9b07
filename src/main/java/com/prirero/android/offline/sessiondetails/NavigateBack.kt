/*
 * Closure that, when invoked, asks the fragment's navigation controller to navigate up one
 * destination.
 */
package com.prirero.android.offline.sessiondetails

import androidx.navigation.fragment.NavHostFragment

internal class NavigateBack(private val f: SessionDetailsFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(f).navigateUp()
    }
}
