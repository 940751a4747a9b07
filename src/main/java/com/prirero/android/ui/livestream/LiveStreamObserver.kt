package com.prirero.android.ui.livestream

import o.DefaultLifecycleObserver
import o.FragmentLifecycleOwner
import o.ScreenState as LiveStreamState
import app.LiveStreamViewModel

/**
 * An observer that is triggering when the screen is resumed.
 *
 * [onResume] checks if [LiveStreamState.isFullScreen] is true and there is a link that is not loaded yet.
 * Then it invokes [onReady].
 */
class LiveStreamObserver internal constructor(
    private val fragment: LiveStreamComposeFragment,
    private val state: LiveStreamState,
    private val onReady: () -> Unit
) : DefaultLifecycleObserver {

    override fun onResume(owner: FragmentLifecycleOwner) {
        val link = fragment.viewModel.linkState.value as? LiveStreamViewModel.Link

        if (state.isFullScreen.value && link != null && link.isLoaded.not()) {
            onReady()
        }
    }
}
