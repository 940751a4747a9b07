/*
 * Holds one call participant's tile, built from a remote subscriber when there is one and from the
 * local publisher otherwise. The display id, audio flag and video flag come from whichever of the
 * two is set. The matching view can be moved into a container with a chosen media-overlay z-order.
 */
package o

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

/**
 * The publisher defaults to the value coordinator holds when the item is built, and fakeId serves
 * as the id when there is no subscriber.
 */
data class VideoCallItem(internal val userId: String, val userName: String, val subscriber: Subscriber? = null, val coordinator: detectLongTask = common.CallSession.currentTask(), private val publisher: Publisher? = coordinator.publisher.value, private val fakeId: Int = 0) {
    val hasSubscriber = subscriber != null

    val sanitizedUserName: String = sanitizeName(userName)

    fun isScreenShare(): Boolean {
        return Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType
    }

    /**
     * Screen share is checked first, so a screen-share subscriber gets the fixed string instead of
     * userId. With no subscriber, fakeId 0 gives "0".
     */
    fun displayId(): String {
        return when {
            isScreenShare() -> "VideoCallCoordinator.SCREEN_SHARE"
            hasSubscriber -> userId
            else -> fakeId.toString()
        }
    }

    fun hasAudio(): Boolean {
        // The subscriber's stream decides; the publisher is consulted only when the subscriber or
        // its stream is null, and the result is false when neither exists.
        return subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false
    }

    fun hasVideo(): Boolean {
        return subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false
    }

    fun updateOverlay(usersContainer: ViewGroup, overlay: Boolean) {
        try {
            val view = subscriber?.view?.let { it } ?: publisher?.view?.let { it }
            view.apply {
                // The overlay z-order is cleared before the move and set to the requested value
                // only afterwards; a null view skips the move.
                if (view is GLSurfaceView) {
                    view.setZOrderMediaOverlay(false)
                }
                view?.reparent(usersContainer)

                if (view is GLSurfaceView) {
                    view.setZOrderMediaOverlay(overlay)
                }
            }
        } catch (ex: Exception) {
            // Any failure while moving the view goes to ErrorReporter and is not rethrown.
            ErrorReporter(ex, null)
        }
    }

    companion object {
        /**
         * Hiding is updateOverlay with the overlay turned off.
         */
        @JvmStatic
        fun hide(item: VideoCallItem, usersContainer: ViewGroup) = item.updateOverlay(usersContainer, false)
    }
}

/** The user name as a call tile shows it: trimmed, inner runs of white space made one space. */
internal fun sanitizeName(name: String): String = name.trim().replace(Regex("\\s+"), " ")
