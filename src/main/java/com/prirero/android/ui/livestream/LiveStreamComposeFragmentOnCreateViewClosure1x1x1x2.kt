/*
 * Adds a lifecycle observer when run as a disposable effect and returns a handle that removes that
 * same observer, so the two calls stay paired.
 */
package com.prirero.android.ui.livestream

import androidx.compose.runtime.DisposableEffectResult as DisposeHandle
import androidx.compose.runtime.DisposableEffectScope
import o.ScreenState as LiveStreamState

/**
 * Adds a [LiveStreamObserver] to the fragment's lifecycle.
 *
 * The returned [ObserverDisposable] removes it again.
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x2(
    private val fragment: LiveStreamComposeFragment,
    private val state: LiveStreamState,
    private val onReady: () -> Unit
) : (DisposableEffectScope) -> DisposeHandle {

    override fun invoke(scope: DisposableEffectScope): DisposeHandle {
        val observer = LiveStreamObserver(fragment, state, onReady)
        // The observer is attached to the fragment's lifecycle rather than the composition, so its
        // resume check keeps running until the handle is disposed.
        fragment.lifecycle.addObserver(observer)
        // The same observer instance is handed over, because removing any other instance would
        // leave this one registered.
        return ObserverDisposable(fragment, observer)
    }
}
