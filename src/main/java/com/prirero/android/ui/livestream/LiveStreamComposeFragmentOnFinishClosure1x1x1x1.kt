/*
 * Ends the host activity together with its task when the fragment is attached.
 */
package com.prirero.android.ui.livestream

/**
 * Finishes screen.
 *
 * This action calls [Activity.finishAndRemoveTask].
 */
internal class LiveStreamComposeFragmentOnFinishClosure1x1x1x1(private val fragment: LiveStreamComposeFragment) : () -> Unit {

    override fun invoke() {
        // The safe call does nothing if the fragment has no activity.
        fragment.activity?.finishAndRemoveTask()
    }
}
