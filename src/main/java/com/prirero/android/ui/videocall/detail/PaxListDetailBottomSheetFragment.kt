/*
 * Shows the call's participants in a bottom sheet fed by PaxListDetailViewModel. onViewCreated
 * reuses or builds the adapter, adds a divider once, and sets the translated title and the close
 * button. It then observes participant lists and a picture-in-picture event on the view lifecycle.
 * onDestroyView unhooks the listener and drops the binding.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.infiniti.meetings.R
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import o.PaxListAdapter
import o.PaxListDetailViewModel
import o.ServiceLocator
import o.detectLongTask
import android.app.PictureInPictureParams
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import common.PipCapableActivity

class PaxListDetailBottomSheetFragment @JvmOverloads constructor(
    private val coordinator: detectLongTask = common.CallSession.currentTask()
) : BottomSheetDialogFragment() {

    private var _binding: DialogVideoCallPaxListBinding? = null

    private lateinit var adapter: PaxListAdapter

    private val viewModel: PaxListDetailViewModel by viewModels()

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is kept for the fragment's whole life and reattached whenever the view is
        // recreated.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }
        binding.list.adapter = adapter
        // The divider is added only if the list has none, and a missing drawable leaves the
        // default divider in place.
        binding.let { binding ->
            if (binding.list.itemDecorationCount == 0) {
                // vertical divider between participants
                val divider = DividerItemDecoration(requireContext(), 1)
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)
                    ?.let { divider.setDrawable(it) }
                binding.list.addItemDecoration(divider)
            }

            binding.title.text = ServiceLocator.defaultAction().translate("video_calls.labels.participants")
            binding.close.setOnClickListener {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        viewModel.participants.observe(viewLifecycleOwner) {
            adapter.differ.submitList(it, null)
        }

        viewModel.enterPictureInPictureEvent.observe(viewLifecycleOwner) {
            // The sheet is dismissed first; if the host isn't a PipCapableActivity, the safe cast
            // makes the request a no-op.
            dismiss()
            enterPictureInPicture()
        }
    }

    private fun enterPictureInPicture() {
        (activity as? PipCapableActivity)?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // binding is still set after super, so the click lambda that holds this fragment can be
        // released before the binding is dropped.
        binding.close.setOnClickListener(null)
        _binding = null
    }

}
