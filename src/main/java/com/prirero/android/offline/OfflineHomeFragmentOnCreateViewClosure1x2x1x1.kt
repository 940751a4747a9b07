/*
 * Finishes the fragment's host activity when invoked, and does nothing if no activity is attached.
 */
package com.prirero.android.offline

internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x1(private val fragment: OfflineHomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
