package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.util.Rational
import common.PipCapableActivity

/**
 * Enters picture-in-picture mode.
 *
 * This only happens when [fragment]'s activity implements [PipCapableActivity].
 *
 * [PictureInPictureParams.Builder] uses the 16:9 ratio.
 */
internal class LiveStreamComposeFragmentOnCreateViewActivityEnterPipModeClosure1x1x1x1(private val fragment: LiveStreamComposeFragment) : () -> Unit {

    override fun invoke() {
        (fragment.activity as? PipCapableActivity)?.run {
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }
}
