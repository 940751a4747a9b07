/*
 * Forwards every click on its view to the host's search callback.
 */
package app

import android.view.View

class SearchClickListener(
    private val host: SearchHost
) : View.OnClickListener {

    override fun onClick(view: View) {
        host.searchCallback.onSearchClicked()
    }
}
