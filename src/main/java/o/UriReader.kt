/*
 * Forwards text straight to one callback and hands each URI to an opener with a second callback,
 * returning the opener's result.
 */
package o

import android.net.Uri

class UriReader internal constructor(
    private val textCallback: (String?) -> Unit,
    private val opener: UriOpener,
    private val uriCallback: (Uri) -> Unit
) : LinkCallbacks.Listener {

    override fun onText(text: String?) {
        textCallback(text)
    }

    override fun handleUri(uri: Uri): Boolean {
        return opener.open(uri, uriCallback)
    }
}
