/*
 * current() always returns the one shared instance, so every caller reads and writes the same
 * connected flag, which is false until set.
 */
package common

/** Whether the user is connected to the running video call. */
class VideoCallState {
    var connected = false

    companion object {
        private val state = VideoCallState()

        @JvmStatic
        fun current(): VideoCallState = state
    }
}
