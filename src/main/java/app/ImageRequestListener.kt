/*
 * Narrows Glide's request callbacks to two abstract ones: a failure passes on only the exception,
 * and a success only the resource. The subclass's Boolean goes back to Glide unchanged, where true
 * means the listener handled the event and the target is not notified.
 */
package app

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide's request listener, told only the failure or the loaded resource. */
abstract class ImageRequestListener : RequestListener<Drawable> {
    abstract fun onLoadFailed(e: GlideException?): Boolean

    abstract fun onResourceReady(resource: Any): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        onLoadFailed(e)

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        onResourceReady(resource)
}
