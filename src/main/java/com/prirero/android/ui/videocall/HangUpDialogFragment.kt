/*
 * Shows a dialog that asks whether to leave a video call, with its texts taken from
 * CallSession.strings(). Hang up marks the current VideoCallState as disconnected, launches
 * DetectLongTaskClosure2 on the current task's scope and dispatcher, and then finishes the host
 * activity's task. Stay only dismisses the dialog.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import kotlinx.coroutines.launch
import common.CallHost
import common.CallSession
import videocall.DetectLongTaskClosure2
import common.VideoCallState

/**
 * Dialog fragment that asks the user in a video call whether to hang up or to stay.
 */
class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: DialogVideoCallHangUpBinding? = null
    private val binding: DialogVideoCallHangUpBinding
        get() = _binding!!

    //===============================
    //=== fragment life-cycle section
    //===============================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallHangUpBinding.bind(view)
        val strings = CallSession.strings()

        binding.title.text = strings.text("video_calls.dismiss.title")
        binding.subtitle.text = strings.text("video_calls.dismiss.message")
        binding.hangUp.text = strings.text("video_calls.dismiss.confirm_action")
        binding.stay.text = strings.text("video_calls.dismiss.cancel_action")

        // Does nothing when the activity is not a CallHost. Otherwise the state is updated and the
        // task is launched before finishAndRemoveTask is called.
        binding.hangUp.setOnClickListener {
            // when we exit from the session we mark the call as disconnected
            (activity as? CallHost)?.let {
                VideoCallState.current().connected = false
                val task = CallSession.currentTask()
                task.scope.launch(task.dispatcher, block = DetectLongTaskClosure2(task))
                it.finishAndRemoveTask()
            }
        }

        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The dialog is 75% of the screen width, so a 1080 px screen gives 810 px, and its
            // height wraps the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before _binding is set to null, because the binding getter throws
        // after that.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
