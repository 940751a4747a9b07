/*
 * Reads the scheme from the string resources through AppContextHolder's context on every call,
 * without caching it.
 */
package o

import com.infiniti.meetings.R

/**
 * The app's deep links: the scheme is the deep_link_scheme string, which the manifest's intent
 * filter names too; an activation link is "<scheme>://act?<code>".
 */
object DeepLinkConfig {
    fun scheme(): String = AppContextHolder.context.getString(R.string.deep_link_scheme)
}
