package com.prirero.android.ui.livestream

import androidx.compose.runtime.DisposableEffectResult as DisposeHandle

/**
 * A disposable for the fragment's lifecycle observer.
 *
 * This disposable removes the [observer].
 */
class ObserverDisposable(
    private val fragment: LiveStreamComposeFragment,
    private val observer: LiveStreamObserver
) : DisposeHandle {

    override fun dispose() {
        fragment.lifecycle.removeObserver(observer)
    }
}
