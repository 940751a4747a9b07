/*
 * Wraps one ExoPlayer built on the given context. It loads and prepares URLs, drives playback
 * through playWhenReady, and relays first-frame, loading and mute changes to every registered
 * PlayerEventListener. autoPlay and active are flags kept for callers, and only setAutoPlay also
 * changes playback.
 */
package shared

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import o.PlayerEventListener

class VideoPlayerController(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    val listeners: MutableSet<PlayerEventListener> = mutableSetOf()
    private var autoPlay = false
    private var active = false

    /** Whether a feed video view holds this player. */
    val isActive: Boolean
        get() = active

    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                listeners.forEach { it.onRenderedFirstFrame() }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                listeners.forEach { it.onLoadingChanged(isLoading) }
            }
        })
    }

    /**
     * prepare starts buffering, but play waits for playWhenReady. After setAutoPlay(true), a plain
     * load also plays.
     */
    fun load(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    fun setActive(value: Boolean) {
        active = value
    }

    fun loadAndPlay(url: String) {
        load(url)
        player.playWhenReady = true
    }

    fun setAutoPlay(value: Boolean) {
        autoPlay = value
        player.playWhenReady = value
    }

    fun shouldHideControls(): Boolean = autoPlay

    fun setMuted(value: Boolean) {
        // 0f silences and 1f is full volume. Listeners are told even when the muted state did not
        // change.
        player.volume = if (value) 0f else 1f
        listeners.forEach { it.onMutedStateChanged(value) }
    }

    fun resume() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /**
     * The ExoPlayer can't be used after release, so this call comes last.
     */
    fun release() {
        player.release()
    }
}
