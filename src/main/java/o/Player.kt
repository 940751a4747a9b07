/*
 * One shared Player instance holds a mutable set of listeners, so adding the same listener twice
 * keeps one entry.
 */
package o

/** The app's live-stream player, as its listeners see it: the stream's metadata and playback events reach them. */
class Player {
    val listeners: MutableSet<PlayerEventListener> = mutableSetOf()

    companion object {
        @JvmStatic
        val instance = Player()
    }
}
