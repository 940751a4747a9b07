/*
 * The call's shared state lives in task, taken from CallSession when the fragment is built.
 * connect fills its session, token and audio flag, and the listeners and this screen read its
 * publisher flow. The view model outlives the view and holds the session, so connect runs only for
 * a view with no session yet. On the mute and camera buttons, isSelected mirrors the publisher,
 * with selected meaning the track is on. Callbacks that can run without a view reach the binding
 * through its nullable field.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.CallViewAdapter
import com.infiniti.meetings.R
import com.opentok.android.Session
import com.prirero.android.databinding.FragmentVideoCallBinding
import common.CallHost
import common.CallSession
import common.VideoCallState
import kotlinx.coroutines.launch
import o.CallSessionListener
import o.VideoSessionViewModel
import androidx.core.os.bundleOf
import o.detectLongTask
import videocall.DetectLongTaskClosure2

/** The video call screen: connects the call's session from its arguments, mutes and unmutes, opens the participants, and shows the call's signals. */
class VideoCallFragment : Fragment(R.layout.fragment_video_call) {
    private val task: detectLongTask = CallSession.currentTask()
    private var binding: FragmentVideoCallBinding? = null

    internal val viewModel: VideoSessionViewModel by lazy {
        // The three !! calls throw unless the arguments hold a token, an api key and a session id,
        // as newArguments supplies.
        val args = requireArguments()
        ViewModelProvider(
            VideoCallFragmentSpecialInlinedViewModelsDefaultClosure(this).invoke(),
            VideoSessionViewModel.Factory(args.getString(TOKEN)!!, args.getString(API_KEY)!!, args.getString(SESSION_ID)!!)
        )[VideoSessionViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoCallBinding.bind(view).also { binding = it }
        // A non-null session means this view model already connected, for example before the view
        // was recreated, so it is not connected twice.
        if (viewModel.session.value == null) connect()

        // The call's grid: the user and the participants, two to a row
        val grid = CallViewAdapter(this)
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.videoCallRecyclerView.adapter = grid
        viewModel.sessionLiveData.observe(viewLifecycleOwner) {
            grid.bindingEnabled.set(true)
            grid.submitList(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
            viewModel.itemFlow.collect(VideoCallFragmentSubscribeClosure1x3(this@VideoCallFragment))
        }
        // The unmute dialog's confirmation comes back as a result on this screen's back stack entry
        val state = NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
        state?.getLiveData<DialogResult>(UNMUTE_ACTION)?.observe(viewLifecycleOwner) {
            if (!it.handled) {
                // Stored as handled before unmuting, so when LiveData redelivers its last value to
                // a new observer it is not acted on again.
                state[UNMUTE_ACTION] = DialogResult.markHandled(it)
                setAudio(true)
            }
        }
        task.publisher.value?.let { binding.fabMute.isSelected = it.publishAudio }

        binding.fabMute.setOnClickListener { setAudio(!it.isSelected) }
        binding.fabDisableCamera.setOnClickListener {
            it.isSelected = !it.isSelected
            // With no publisher yet, only the button toggles.
            task.publisher.value?.publishVideo = it.isSelected
        }
        binding.fabHangUp.setOnClickListener { HangUpDialogFragment().show(childFragmentManager, "hangUp") }
        binding.fabPaxList.setOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.video_call_pax_list) }
    }

    private fun connect() {
        val args = requireArguments()
        val session = Session.Builder(requireContext(), viewModel.apiKey, viewModel.sessionId).build()
        session.setSessionListener(CallSessionListener(task))
        session.setSignalListener { received, type, _, _ -> detectLongTask.onSignal(received, task, session, type) }
        // The task's fields are filled before connect, so listeners that fire on connection find
        // the session and token in place.
        task.session = session
        task.sessionId = viewModel.sessionId
        task.token = viewModel.token
        // Defaults to true when the argument is absent; START_WITH_VIDEO does the same below.
        task.audioFlag = args.getBoolean(START_WITH_AUDIO, true)
        viewModel.session.value = session
        // The publisher is made once connected: it starts with the onboarding's choices
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow gives null until a publisher exists. Every publisher it gives is set to the
            // stored audio flag and the start-with-video argument, and the buttons follow.
            task.publisher.collect { publisher ->
                publisher ?: return@collect
                publisher.publishAudio = task.audioFlag
                publisher.publishVideo = args.getBoolean(START_WITH_VIDEO, true)
                binding?.fabMute?.isSelected = publisher.publishAudio
                binding?.fabDisableCamera?.isSelected = publisher.publishVideo
            }
        }
        VideoCallState.current().connected = true
        session.connect(viewModel.token)
    }

    private fun setAudio(enabled: Boolean) {
        task.audioFlag = enabled
        task.publisher.value?.publishAudio = enabled
        binding?.fabMute?.isSelected = enabled
        // _onEnabled receives the muted state, the inverse of enabled.
        task._onEnabled(!enabled)
    }

    fun showUnmuteDialog() {
        // The dialog's confirmation returns under UNMUTE_ACTION and is handled in onViewCreated.
        NavHostFragment.findNavController(this).navigate(R.id.video_call_unmute)
    }

    fun showMuted() = setAudio(false)

    // Removed from the call: it is left as the hang-up dialog leaves it
    fun showKickedOut() {
        VideoCallState.current().connected = false
        // Launched in the task's own scope and dispatcher rather than a fragment scope, so its
        // lifetime is the task's, not this view's.
        task.scope.launch(task.dispatcher, block = DetectLongTaskClosure2(task))
        (activity as? CallHost)?.finishAndRemoveTask()
    }

    override fun onDestroyView() {
        // Clearing the listeners and the adapter drops their references to the fragment and the
        // old views.
        binding?.let {
            it.fabMute.setOnClickListener(null)
            it.fabDisableCamera.setOnClickListener(null)
            it.fabHangUp.setOnClickListener(null)
            it.fabPaxList.setOnClickListener(null)
            it.videoCallRecyclerView.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TOKEN = "VideoCallFragment.TOKEN"
        private const val API_KEY = "VideoCallFragment.API_KEY"
        private const val SESSION_ID = "VideoCallFragment.SESSION_ID"
        private const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"
        private const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"
        private const val UNMUTE_ACTION = "UNMUTE_ACTION"

        @JvmStatic
        fun newArguments(token: String, apiKey: String, sessionId: String): Bundle =
            bundleOf(TOKEN to token, API_KEY to apiKey, SESSION_ID to sessionId)
    }
}
