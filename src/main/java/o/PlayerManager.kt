package o

import shared.VideoPlayerController

/** The feed's one video player, shared by its video views; a view that plays marks it active. */
object PlayerManager {
    private var shared: VideoPlayerController? = null

    /**
     * Creates the controller with the app context on the first call and returns that same instance
     * on every later call.
     */
    @JvmStatic
    fun controller(): VideoPlayerController =
        shared ?: VideoPlayerController(AppContextHolder.context()).also { shared = it }
}
