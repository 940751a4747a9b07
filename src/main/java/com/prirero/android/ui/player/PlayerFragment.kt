/*
 * onCreateView reads the url, title and autoplay flag from the arguments, builds a
 * VideoPlayerController, attaches its player to the view and loads the url. The controller is kept
 * in a field so onPause can pause it and onDestroyView can release it. The mute flag lives in the
 * fragment and is pushed to the controller on each tap.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.infiniti.meetings.R
import com.prirero.android.databinding.FragmentPlayerBinding
import shared.VideoPlayerController

/**
 * Plays one video (nav action to_fragment_player): the url from its arguments, the title in its toolbar, and a button
 * that mutes and unmutes the sound.
 */
class PlayerFragment : Fragment() {

    private var controller: VideoPlayerController? = null
    private var muted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPlayerBinding.inflate(inflater, container, false)
        // Throws if the fragment was created without arguments; createArguments builds the
        // expected set.
        val args = requireArguments()
        binding.toolbar.title = args.getString(ARG_TITLE)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        val controller = VideoPlayerController(requireContext()).also { this.controller = it }
        binding.playerView.player = controller.player
        controller.setAutoPlay(args.getBoolean(ARG_AUTOPLAY))
        // With no url in the arguments, nothing is loaded.
        args.getString(ARG_URL)?.let { controller.load(it) }

        binding.buttonMutePlayer.setText(R.string.player_mute)
        binding.buttonMutePlayer.setOnClickListener {
            muted = !muted
            controller.setMuted(muted)
            // The label names the action the next tap will take: unmute while muted, mute
            // otherwise.
            binding.buttonMutePlayer.setText(if (muted) R.string.player_unmute else R.string.player_mute)
        }
        return binding.root
    }

    override fun onPause() {
        controller?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        controller?.release()
        // Cleared after release so the field never holds a released controller.
        controller = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_AUTOPLAY = "autoplay"

        /** The navigation arguments for a player of [url], titled [title], starting at once when [autoplay]. */
        @JvmStatic
        fun createArguments(url: String, title: String?, autoplay: Boolean): Bundle =
            bundleOf(ARG_URL to url, ARG_TITLE to title, ARG_AUTOPLAY to autoplay)
    }
}
