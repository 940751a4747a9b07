package com.prirero.android.ui.livestream

import common.Dismissable
import common.LiveStreamState

/**
 * Handles the back button.
 *
 * If [LiveStreamState.controlsVisible] is true, then hide controls.
 * Else, if the view model's `handleBackPress()` is true (a live stream asks to confirm), only call [Dismissable.dismiss].
 * Otherwise call [Dismissable.dismiss] and [onFinish].
 */
internal class LiveStreamComposeFragmentOnCreateViewOnBackPressedClosure1x1x1x1(
    private val state: LiveStreamState,
    private val fragment: LiveStreamComposeFragment,
    private val dismissable: Dismissable?,
    private val onFinish: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (state.controlsVisible.value) {
            state.controlsVisible.value = false
        } else if (fragment.viewModel.handleBackPress()) {
            dismissable?.dismiss()
        } else {
            dismissable?.dismiss()
            onFinish()
        }
    }
}
