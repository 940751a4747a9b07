package com.prirero.android.ui.livestream

import common.DisposeHandle

/**
 * A disposable for the fragment's lifecycle observer.
 *
 * This disposable removes the [observer].
 */
class ObserverDisposable(
    private val fragment: LiveStreamComposeFragment,
    private val observer: LiveStreamObserver
) : DisposeHandle {

    override fun onDispose() {
        fragment.lifecycle.removeObserver(observer)
    }
}
