/*
 * Decides whether a URL is played as a live stream or opened as a page.
 */
package common

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

/** Tells a live stream's URL (an HLS or DASH manifest, which the player streams) from a page to open in a browser tab. */
object LiveUrlChecker {
    @JvmStatic
    fun isLiveUrl(url: String): Boolean {
        // With no override extension, ExoPlayer infers the type from the URI's path, for example
        // .m3u8 for HLS and .mpd for DASH; all other types answer false.
        val type = Util.inferContentType(Uri.parse(url), null)
        return type == C.TYPE_HLS || type == C.TYPE_DASH
    }
}
