/*
 * Function object that calls the fragment's onASError on failure and ignores the throwable itself.
 */
package com.prirero.android.fragments

internal class FallbackErrorCallback(private val fragment: BlocksListNavFragment) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		fragment.onASError()
	}
}
