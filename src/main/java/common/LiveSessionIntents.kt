/*
 * Builds the intents that start the live session activity; both extras are set even when they are
 * null, and the activity passes them on as the fragment's arguments.
 */
package common

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc

/** Intents that open a live session, from its web view nav doc or by its live stream id. */
object LiveSessionIntents {
    // The live stream screen reads its arguments under these keys.
    const val EXTRA_NAV_DOC = "nav_doc"
    const val EXTRA_LIVE_STREAM_ID = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

    /**
     * From a nav doc alone, so the live stream id extra is null.
     */
    @JvmStatic
    fun newIntent(context: Context, navDoc: WebViewNavDoc): Intent = createIntent(context, navDoc, null)

    /**
     * putExtra with a null value stores the key with a null entry rather than leaving it out.
     */
    @JvmStatic
    fun createIntent(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        Intent(context, LiveSessionActivity::class.java)
            .putExtra(EXTRA_NAV_DOC, navDoc)
            .putExtra(EXTRA_LIVE_STREAM_ID, liveStreamId)
}
