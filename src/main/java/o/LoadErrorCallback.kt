/*
 * Image loading listener whose failure callback only defers to the base listener.
 */
package o

import app.ImageLoader

internal class LoadErrorCallback : ImageLoader.LoadingListener() {
    override fun onLoadingFailed(cause: Exception?) {
        super.onLoadingFailed(cause)
    }
}
