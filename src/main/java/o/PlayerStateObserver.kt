/*
 * Lifecycle observer that takes the shared player controller for one feed on create, only when
 * autoplay is on, and releases it on destroy. The other lifecycle events do nothing.
 */
package o

class PlayerStateObserver internal constructor(
    private val autoPlay: Boolean,
    private val playerView: PlayerView,
    private val feedId: String,
    private val listener: LiveStreamEventListener,
    private val feedUrl: String?
) : DefaultLifecycleObserver {

    override fun onStart(owner: FragmentLifecycleOwner) {
    }

    override fun onResume(owner: FragmentLifecycleOwner) {
    }

    override fun onPause(owner: FragmentLifecycleOwner) {
    }

    override fun onCreate(owner: FragmentLifecycleOwner) {
        // Only takes over the shared controller when it is not already in use
        if (autoPlay && !PlayerManager.controller().isActive) {
            val controller = PlayerManager.controller()
            // The controller is marked active first, so a later observer's onCreate skips it while
            // this one holds it.
            controller.setActive(true)
            controller.loadAndPlay(feedId)
            // This registers the stream statistics listener, which onDestroy removes again.
            controller.listeners.add(listener)
            playerView.setController(controller)
            playerView.setListener(ObserverListener(playerView, feedUrl, feedId))
        }
    }

    override fun onDestroy(owner: FragmentLifecycleOwner) {
        // Teardown runs even when onCreate did not take the controller. When playerView has no
        // controller, the ?. calls skip these steps.
        playerView.controller?.listeners?.remove(listener)
        // Playback is stopped before the controller is detached from the view.
        playerView.controller?.player?.setPlayWhenReady(false)
        playerView.setController(null)
        playerView.setListener(null)
    }

    override fun onStop(owner: FragmentLifecycleOwner) {
    }
}
