/*
 * When run, this callback opens the feed player from the activity that hosts playerView. Result
 * and cancel notifications are ignored.
 */
package o

import com.prirero.android.helpers.FeedHelper

class ObserverListener internal constructor(
    private val playerView: PlayerView,
    private val feedId: String?,
    private val feedUrl: String
) : ViewLoadingCallback {
    override fun run() {
        // When findActivity yields null, nothing is opened.
        playerView.findActivity()?.let { FeedHelper.openPlayer(it, feedId, feedUrl) }
    }

    override fun onResult(success: Boolean) {
        // do nothing
    }

    override fun onCancel() {
        // do nothing
    }
}
