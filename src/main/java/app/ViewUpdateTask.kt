/*
 * Runnable that passes the host's view, cast to View, to ViewUpdater.update.
 */
package app

import android.view.View

class ViewUpdateTask(
    private var host: ViewReference
): Runnable {
    override fun run() {
        ViewUpdater.update(host.view as View)
    }
}
