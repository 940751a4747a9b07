/*
 * Each create call builds a new controller, and so a new ExoPlayer, on AppContextHolder's context.
 */
package shared

import o.AppContextHolder

class VideoPlayerControllerFactory {
    fun create(): VideoPlayerController = VideoPlayerController(AppContextHolder.context)

    companion object {
        @JvmStatic
        val instance = VideoPlayerControllerFactory()
    }
}
