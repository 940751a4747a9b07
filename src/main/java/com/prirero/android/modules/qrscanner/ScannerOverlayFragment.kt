/*
 * Shows a scanning overlay whose loading group toggles, with a transition, as the view model's
 * overlay state reports loading; withViewModel must supply that model before the view starts.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import o.ScannerViewModel
import o.Localizer
import shared.ViewNameProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), ViewNameProvider {

private var _binding: FragmentScannerAnimationBinding? = null

/**
 * Throws when read before onViewCreated or after onDestroy, since _binding is only set between
 * those two calls.
 */
internal val binding: FragmentScannerAnimationBinding get() = _binding!!

private var viewModel: ScannerViewModel? = null

override fun getViewName(): String = "scanner/overlay"

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
_binding = FragmentScannerAnimationBinding.bind(view)
with(binding) {
scanningLabel.text = Localizer.translate("scanner_nav.progress")

// The view model is read when the coroutine runs, not when it is launched
viewLifecycleOwner.lifecycleScope.launchWhenStarted {
// If no view model is set by this point, the safe-call chain yields null and nothing is collected,
// even if one is attached later.
viewModel?.overlayState?.map { it.isLoading }?.onEach { visibility ->
TransitionManager.beginDelayedTransition(cameraSurfaceFrame)
binding.loadingGroup.isVisible = visibility
}?.launchIn(this)
}
}
}

override fun onDestroy() {
super.onDestroy()
_binding = null
viewModel = null
}

fun withViewModel(viewModel: ScannerViewModel) {
this.viewModel = viewModel
}
}
