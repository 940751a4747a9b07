/*
 * Builds one VideoPlayerController per view, binds its player to the PlayerView, and keeps the
 * spinner and the play icon in step with the player's state. The controller is paused in onPause,
 * then released and nulled with the view, so controller is non-null only between onCreateView and
 * onDestroyView.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ImageLoader
import com.google.android.exoplayer2.Player
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.models.navdoc.MediaNavDoc
import shared.VideoPlayerController

/**
 * Plays the media of a media nav doc: its title above the player, a spinner while the media loads, and a play icon
 * that starts a media that does not play by itself.
 */
class MediaNavFragment : NavFragment<MediaNavDoc, Any>() {

    var controller: VideoPlayerController? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMediaNavBinding.inflate(inflater, container, false)
        val doc = navDoc
        binding.mediaTitle.text = doc.mediaTitle
        // Kept in the field for the lifecycle callbacks and in a local for the listeners and the
        // play icon.
        val controller = VideoPlayerController(requireContext()).also { this.controller = it }
        binding.playerView.player = controller.player
        controller.player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner shows only while buffering; the idle, ready and ended states hide
                // it.
                binding.loadingProgressBar.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The play icon shows whenever the player is not playing, which includes buffering
                // as well as pausing.
                binding.iconPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
            }
        })
        binding.iconPlay.setOnClickListener { controller.resume() }
        // Auto play is set before load, so the choice is already in place when the media loads.
        controller.setAutoPlay(doc.isAutoPlay)
        // The media url is resolved through ImageLoader.resolveUrl before it is loaded.
        controller.load(ImageLoader.resolveUrl(doc.mediaUrl))
        return binding.root
    }

    override fun onPause() {
        // Pauses before the superclass call. Nothing in this class resumes in onResume, so
        // playback restarts only from the play icon.
        controller?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Released before the view goes, then nulled so that later lifecycle calls skip it.
        controller?.release()
        controller = null
        super.onDestroyView()
    }

    override fun onReloadTriggered() {
    }
}
