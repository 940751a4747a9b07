/*
 * Declares the callback contracts through which a link's text and URI are reported, and through
 * which a URI is opened.
 */
package o

import android.net.Uri

/** Callbacks of a link: its text and its URI (`UriReader`). */
interface LinkCallbacks {
    interface Listener {
        fun onText(text: String?)

        fun handleUri(uri: Uri): Boolean
    }
}

/** Opens a URI, handing it to the callback; true when opened (`UriReader`). */
interface UriOpener {
    fun open(uri: Uri, callback: (Uri) -> Unit): Boolean
}
