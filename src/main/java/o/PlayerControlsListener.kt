/*
 * Callbacks for controls visibility changes and for fullscreen and subtitle taps.
 */
package o

interface PlayerControlsListener {
    fun onControlsVisibilityChanged(visible: Boolean)
    fun onFullscreenClicked()
    fun onSubtitlesClicked()
}
