package com.prirero.android.ui.livestream

import common.Dismissable
import common.LiveStreamState

/**
 * Handles the back button.
 *
 * If [LiveStreamState.controlsVisible] is true, then hide controls.
 * Else, if the view model's `canGoBack()` is true, only call [Dismissable.dismiss].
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
        } else if (fragment.viewModel.canGoBack()) {
            dismissable?.dismiss()
        } else {
            dismissable?.dismiss()
            onFinish()
        }
    }
}
