package com.prirero.android.ui.livestream

import common.ContentScope
import common.DisposeHandle
import common.LiveStreamState

/**
 * Adds a [LiveStreamObserver] to the fragment's lifecycle.
 *
 * The returned [ObserverDisposable] removes it again.
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x2(
    private val fragment: LiveStreamComposeFragment,
    private val state: LiveStreamState,
    private val onReady: () -> Unit
) : (ContentScope.Item) -> DisposeHandle {

    override fun invoke(scope: ContentScope.Item): DisposeHandle {
        val observer = LiveStreamObserver(fragment, state, onReady)
        fragment.lifecycle.addObserver(observer)
        return ObserverDisposable(fragment, observer)
    }
}
