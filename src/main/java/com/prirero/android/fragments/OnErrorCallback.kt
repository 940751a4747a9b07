/*
 * Error callback that calls the fragment's onASError on any throwable and does nothing with the
 * throwable itself.
 */
package com.prirero.android.fragments

internal class OnErrorCallback(private val fragment: BlocksListNavFragment) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		fragment.onASError()
	}
}
