/*
 * Renders the url template with MustacheHelper against the values, then starts an ACTION_VIEW
 * intent for the result.
 */
package common

import android.content.Intent
import android.net.Uri
import com.prirero.android.utils.RenderValues
import o.AppContextHolder
import o.MustacheHelper

enum class RenderKeys { DEFAULT }

/** Opens a url, rendered against the given values, in the app that handles it. */
object UrlHandler {
    fun openUrl(values: RenderValues, keys: RenderKeys, url: String?) {
        if (url.isNullOrEmpty()) return
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that isn't an Activity, and
        // when no app handles the URI it throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MustacheHelper.render(url, values))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.context().startActivity(intent)
    }
}
