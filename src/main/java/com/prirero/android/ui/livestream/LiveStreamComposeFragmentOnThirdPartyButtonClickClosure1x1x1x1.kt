/*
 * Asks the view model to load the link, reads the current link state, and forwards a parsed URI to
 * the redirect callback.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import app.LiveStreamViewModel

/**
 * Redirects the user to the third party site ([LiveStreamViewModel.Link.url]).
 *
 * @see LiveStreamViewModel.Link
 */
internal class LiveStreamComposeFragmentOnThirdPartyButtonClickClosure1x1x1x1(
    private val fragment: LiveStreamComposeFragment,
    private val onRedirect: (Uri) -> Unit
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadLink()
        // The state is read right after the load call, and any state other than a Link gives null,
        // so nothing is redirected.
        val link = fragment.viewModel.linkState.value as? LiveStreamViewModel.Link

        // A null url also stops the chain before parsing.
        link?.url?.let { Uri.parse(it) }?.let { onRedirect(it) }
    }
}
