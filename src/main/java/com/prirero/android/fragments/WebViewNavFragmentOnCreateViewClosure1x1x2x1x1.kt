/*
 * Navigates up with the navigation controller that hosts the fragment; findNavController throws if
 * the fragment is in no navigation host.
 */
package com.prirero.android.fragments

import androidx.navigation.fragment.NavHostFragment

/** The web view top bar's back button: leaves the screen. */
internal class WebViewNavFragmentOnCreateViewClosure1x1x2x1x1(private val fragment: WebViewNavFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
