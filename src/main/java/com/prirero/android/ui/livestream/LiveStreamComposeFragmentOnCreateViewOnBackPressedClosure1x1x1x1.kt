package com.prirero.android.ui.livestream

import androidx.compose.ui.platform.SoftwareKeyboardController as Dismissable
import o.ScreenState as LiveStreamState

/**
 * Handles the back button.
 *
 * If [LiveStreamState.isTopBarVisible] (the controls) is true, then hide controls.
 * Else, if the view model's `handleBackPress()` is true (a live stream asks to confirm), only call [Dismissable.hide].
 * Otherwise call [Dismissable.hide] and [onFinish].
 */
internal class LiveStreamComposeFragmentOnCreateViewOnBackPressedClosure1x1x1x1(
    private val state: LiveStreamState,
    private val fragment: LiveStreamComposeFragment,
    private val dismissable: Dismissable?,
    private val onFinish: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (state.isTopBarVisible.value) {
            state.isTopBarVisible.value = false
        } else if (fragment.viewModel.handleBackPress()) {
            dismissable?.hide()
        } else {
            dismissable?.hide()
            onFinish()
        }
    }
}
