/*
 * Opens media or a live session from the function's parameters. A live session id in the
 * parameters takes priority and starts the live session activity; otherwise a url that
 * LiveUrlChecker does not accept as live opens in a custom tab, while a live url opens the player
 * fragment. Any exception raised along the way is logged and swallowed, and when neither value is
 * present nothing happens.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.ui.player.PlayerFragment
import common.CustomTabArgs
import common.LiveSessionIntents
import common.LiveUrlChecker
import o.AppLogger

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val parameters = parameters
            // as String? throws ClassCastException for a non-string value, which the catch below
            // logs, while the as? on the next line gives null instead.
            val url = parameters["url"] as String?
            val liveSessionId = parameters[""] as? String
            if (liveSessionId != null) {
                launchLiveSession(fragment, liveSessionId)
                return
            }

            if (url != null) {
                val isLiveUrl = LiveUrlChecker.isLiveUrl(url)
                if (!isLiveUrl) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.to_custom_tab, CustomTabArgs.toBundle(url), null, null)
                    return
                }

                // The player gets the url with null and false as its other arguments.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.to_fragment_player,
                    PlayerFragment.createArguments(url, null, false),
                    null,
                    null
                )
                return
            }
        } catch (e: Exception) {
            // Lookup, cast and navigation failures all end here, so the caller never sees them.
            AppLogger.error(e)
        }
    }

    /**
     * requireActivity throws when the fragment is detached; from execute that exception is caught
     * and logged.
     */
    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        val activity = fragment.requireActivity()
        fragment.requireActivity().startActivity(
            LiveSessionIntents.createIntent(activity, null, liveStreamId)
        )
    }
}
