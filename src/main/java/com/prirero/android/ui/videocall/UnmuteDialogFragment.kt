/*
 * Shows a dialog that asks the user to unmute, with its texts taken from CallSession.strings().
 * Unmute stores a new DialogResult under "UNMUTE_ACTION" in the previous back stack entry's saved
 * state and then dismisses. Cancel only dismisses.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import common.CallSession

/**
 * The dialog asks the user to unmute. When the user confirms, an unmute action result is set on the previous
 * back stack entry.
 */
class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {
    /**
     * Only valid between onViewCreated and onDestroyView; binding throws outside that window.
     */
    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding: DialogVideoCallUnmuteBinding
        get() = _binding!!

    //===============================
    //=== fragment life-cycle section
    //===============================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallUnmuteBinding.bind(view)
        val strings = CallSession.strings()

        binding.title.text = strings.text("video_calls.unmute_modal.title")
        binding.subtitle.text = strings.text("video_calls.unmute_modal.hint")
        binding.unmute.text = strings.text("video_calls.unmute")
        binding.cancel.text = strings.text("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // If there is no previous back stack entry, nothing is stored, but the dialog still
            // closes. Each tap stores a fresh DialogResult with a new random uuid, so it differs
            // from any earlier result, handled or not.
            NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle
                ?.set("UNMUTE_ACTION", DialogResult())
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The dialog is 75% of the screen width, so a 720 px screen gives 540 px.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before _binding is set to null, because the getter throws once it
        // is null.
        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        _binding = null
    }
}
