/*
 * Compose effect disposal that undoes the player wiring. It stops lifecycle observation and
 * detaches the listener, controller and click callback from playerView.
 */
package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class ObserverRemover(
    private val lifecycle: Lifecycle,
    private val observer: PlayerStateObserver,
    private val playerView: PlayerView,
    private val listener: LiveStreamEventListener
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        // The listener is removed first, while the controller can still be reached through
        // playerView.
        playerView.controller?.listeners?.remove(listener)
        playerView.setController(null)
        playerView.setListener(null)
    }
}
