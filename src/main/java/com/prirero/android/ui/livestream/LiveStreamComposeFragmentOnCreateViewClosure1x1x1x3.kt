/*
 * Composable body that passes the fragment's view model, the screen state and the navigation and
 * action callbacks into the live stream screen, and skips that call when the composer reports
 * nothing to redraw.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import app.LiveStreamScreen as LiveStreamContent
import o.Composer
import o.ScreenState as LiveStreamState

/**
 * Main content.
 *
 * Passes the view model, the state and the callbacks to [LiveStreamContent].
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x3(
    private val fragment: LiveStreamComposeFragment,
    private val state: LiveStreamState,
    private val enterPipMode: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val onFinish: () -> Unit,
    private val onRedirect: (Uri) -> Unit,
    private val onPrireRoUrl: (String) -> Unit,
    private val onThirdPartyButtonClick: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 0b0010 and the composer allows skipping, the earlier
        // output is kept and the screen is not emitted again.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The arguments follow the screen's parameter order, and the final number is passed
            // through unchanged.
            LiveStreamContent(
                fragment.viewModel,
                state,
                enterPipMode,
                onBackPressed,
                onFinish,
                onRedirect,
                onPrireRoUrl,
                onThirdPartyButtonClick,
                composer,
                1572872
            )
        }
    }
}
