package com.prirero.android.ui.livestream

import com.prirero.android.utils.RenderValues
import common.RenderKeys
import common.UrlHandler

/**
 * Opens the given URL using the [UrlHandler.openUrl] method.
 *
 * @see UrlHandler.openUrl
 */
internal object LiveStreamComposeFragmentOnSpotMeUrlClosure1x1x1x1 : (String?) -> Unit {

    override fun invoke(url: String?) {
        UrlHandler.openUrl(RenderValues(), RenderKeys.DEFAULT, url)
    }
}
