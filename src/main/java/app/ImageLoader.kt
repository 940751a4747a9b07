package app

import o.AppContextHolder
import o.AppLogger
import o.ClassResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.widget.ExpandableListView
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ImageViewTarget
import o.AppComponents
import o.DisplayUtils
import o.DrawableBitmapConverter
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class ImageLoader {
    /**
     * Callback for listening to image loading events.
     */
    @Suppress("unused")
    abstract class LoadingListener {
        /**
         * Called when the resource has been loaded
         */
        open fun onLoadingComplete(resource: Drawable?) {}

        /**
         * Called when resource loading fails
         */
        open fun onLoadingFailed(e: Exception?) {}

        /**
         * Internal handler that wraps [onLoadingComplete] in try-catch
         */
        fun handleLoadingComplete(resource: Drawable?) {
            // Exceptions thrown by listener code are logged so they can't break the loading
            // pipeline.
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                AppLogger.report(e, "Error at processing of source items")
            }
        }

        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (e: Exception) {
                AppLogger.report(e, "Error at processing fail of loading image")
            }
        }
    }

    /**
     * Unified image loading utility that consolidates all Glide loading patterns.
     */
    companion object {
        /**
         * Unified image loading method that handles all loading scenarios.
         */
        @JvmStatic
        fun load(
            url: String?,
            view: ImageView?,
            callback: LoadingListener? = null,
            targetWidth: Int? = null,
            thumbnailUrl: String? = null,
            centerCrop: Boolean = false,
            useCache: Boolean = true,
            circleCrop: Boolean = false,
            stroke: CircleStroke? = null,
            cornerRadius: Int? = null,
            isIconFallback: Boolean = false
        ) {
            // Determine if this is an icon load
            val isIcon = url?.contains("icon.") == true && !isIconFallback

            // Nothing to load into without a view
            if (view != null) {
                try {
                    // Resolve URLs
                    val resolvedUrl = resolveUrl(url, EventHolder.getInstance(), isIcon)

                    // Start building the Glide request
                    var requestBuilder = Glide.with(view.context)
                        .load(resolvedUrl)

                    // Apply target size if specified
                    if (targetWidth != null) {
                        requestBuilder = requestBuilder.override(targetWidth)
                    }

                    // Apply cache settings
                    requestBuilder = if (useCache) {
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    } else {
                        // When caching is off, both the memory and disk caches are bypassed.
                        requestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    }

                    // Apply thumbnail if specified
                    if (thumbnailUrl != null) {
                        // The thumbnail uses the same icon mode as the main image.
                        val resolvedThumbnailUrl = resolveUrl(thumbnailUrl, EventHolder.getInstance(), isIcon)
                        requestBuilder = requestBuilder.thumbnail(Glide.with(view.context).load(resolvedThumbnailUrl))
                    }

                    // Apply listener
                    val request = requestBuilder.listener(object : ImageRequestListener() {
                        override fun onLoadFailed(e: GlideException?): Boolean {
                            // Icon URLs are first tried resolved and without size. On failure they
                            // are retried once with isIconFallback=true, so isIcon is false on the
                            // retry and no further retry can happen.
                            if (isIcon) {
                                // Retry icons with their unmodified URL
                                load(url, view, callback, targetWidth, thumbnailUrl, centerCrop, useCache, circleCrop, stroke, cornerRadius, true)
                            } else {
                                callback?.handleLoadingFailed(e)
                            }
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false
                        }

                        override fun onResourceReady(resource: Any): Boolean {
                            // The resource is cast to Drawable, so this listener assumes drawable
                            // requests only.
                            callback?.handleLoadingComplete(resource as Drawable)
                            return false
                        }
                    })

                    // Apply crop settings
                    if (centerCrop) {
                        request.centerCrop()
                    } else {
                        request.fitCenter()
                    }

                    // Load into a stroked circle, with rounded corners, or plainly
                    when {
                        circleCrop -> {
                            request.into(object : ImageViewTarget<Drawable>(view) {
                                override fun setResource(resource: Drawable?) {
                                    // Convert to bitmap
                                    val bitmap = DrawableBitmapConverter.drawableToBitmap(resource) ?: return

                                    val colorStroke: Number? = stroke?.color
                                    val widthStroke: Number? = stroke?.width

                                    val originalWidth = bitmap.width
                                    val originalHeight = bitmap.height

                                    // Extra room for the stroke
                                    val padding = DisplayUtils.dpToPx(0.5f).toInt()
                                    // Example: for a 100x80 bitmap the radius is 40; if padding is
                                    // 1px, size is 81, so the bitmap is drawn at (-9.5, 0.5) and its
                                    // left and right edges are cropped equally.
                                    val radius = Math.min(originalWidth, originalHeight) / 2
                                    val size = Math.min(originalWidth, originalHeight) + padding

                                    // Create a square bitmap with room for the stroke
                                    val squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(squareBitmap)

                                    // Draw the original bitmap centred in the square
                                    val drawLeft = (size - originalWidth) / 2f
                                    val drawTop = (size - originalHeight) / 2f
                                    canvas.drawBitmap(bitmap, drawLeft, drawTop, null)

                                    // Draw stroke circle if needed (with anti-aliasing)
                                    if (colorStroke != null && widthStroke != null) {
                                        val paint = Paint().apply {
                                            style = Paint.Style.STROKE
                                            strokeWidth = widthStroke.toInt().toFloat()
                                            color = colorStroke.toInt()
                                            isAntiAlias = true
                                        }

                                        val centerX = ((canvas.width shr 1)).toFloat()
                                        // The canvas is square, so its width can also serve as the
                                        // vertical centre.
                                        val centerY = ((canvas.width shr 1)).toFloat()
                                        // The stroke is centred on the circle's edge, so half of
                                        // the stroke width falls outside the canvas and is
                                        // clipped.
                                        val drawRadius = (size shr 1).toFloat()
                                        canvas.drawCircle(centerX, centerY, drawRadius, paint)
                                    }

                                    // Convert the squared bitmap to a rounded drawable
                                    val roundedDrawable = RoundedBitmapDrawableFactory.create(AppContextHolder.context.resources, squareBitmap)
                                    // The corner radius comes from the bitmap, not from size, so
                                    // with padding it can be up to half a pixel smaller than the
                                    // circle.
                                    roundedDrawable.setCornerRadius(radius.toFloat())
                                    roundedDrawable.setCircular(true)

                                    view.setImageDrawable(roundedDrawable)
                                }
                            })
                        }
                        // Zero or negative radii fall through to a plain load.
                        cornerRadius != null && cornerRadius > 0 -> {
                            val transformation = if (centerCrop) {
                                MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius))
                            } else {
                                MultiTransformation(FitCenter(), RoundedCorners(cornerRadius))
                            }
                            request.transform(transformation)
                            request.into(view)
                        }
                        else -> {
                            request.into(view)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while building the request is logged and swallowed, and the
                    // callback is not called.
                    AppLogger.error(e)
                }
            }
        }

        /**
         * Convenience method for loading images with listener callback.
         */
        @JvmStatic
        fun load(url: String?, view: ImageView?, callback: LoadingListener? = null) {
            load(url, view, callback, null, null, false, true, false, null, null)
        }

        /**
         * Convenience method for preloading images without a view.
         */
        @JvmStatic
        fun preload(
            url: String?,
            context: Context,
            width: Int = Int.MIN_VALUE,
            height: Int = Int.MIN_VALUE,
            callback: LoadingListener?
        ) {
            preloadInternal(url, context, width, height, callback, false)
        }

        /**
         * Convenience method for loading circular images.
         */
        @JvmStatic
        fun loadCircular(
            url: String?,
            view: ImageView?,
            thumbnailUrl: String? = null,
            useCache: Boolean = true,
            callback: LoadingListener? = null,
            stroke: CircleStroke? = null
        ) {
            load(url, view, callback, null, thumbnailUrl, false, useCache, true, stroke)
        }

        /**
         * Convenience method for loading circular images with default settings.
         */
        @JvmStatic
        fun loadIcon(url: String?, view: ImageView?) {
            loadCircular(url, view)
        }

        /**
         * Convenience method for loading with rounded corners.
         */
        @JvmStatic
        fun load(url: String?, view: ImageView?, thumbnailUrl: String?, skipCache: Boolean, cornerRadius: Int) {
            // skipCache is ignored: the cache stays on and center-crop is forced.
            load(url, view, null, null, thumbnailUrl, true, true, false, null, cornerRadius)
        }

        /**
         * Loading with a fallback thumbnail, optionally circular, with a tint laid over the image.
         */
        @JvmStatic
        fun load(url: String?, view: ImageView?, thumbnailUrl: String?, circleCrop: Boolean, callback: LoadingListener?, tint: common.ImageTint? = null) {
            tint?.let { view?.setColorFilter(it.color, it.mode) }
            load(url, view, callback, null, thumbnailUrl, false, true, circleCrop)
        }

        /**
         * Convenience method for simple image loading without callback.
         */
        @JvmStatic
        fun load(url: String?, view: ImageView?) {
            load(url, view, null, null, null, false, true, false, null, null)
        }

        /**
         * Internal preload implementation with fallback support for icon URLs.
         */
        @JvmStatic
        fun preloadInternal(
            url: String?,
            context: Context,
            width: Int,
            height: Int,
            callback: LoadingListener?,
            isIconFallback: Boolean
        ) {
            // Determine if this is an icon load
            val isIcon = url?.contains("icon.") == true && !isIconFallback

            val scope = AppComponents.applicationScope
            val resolvedUrl = resolveUrl(url, EventHolder.getInstance(), isIcon)

            val request = Glide.with(context)
                .load(resolvedUrl)
                .listener(object : ImageRequestListener() {
                    override fun onLoadFailed(e: GlideException?): Boolean {
                        if (isIcon) {
                            // Fallback to original URL for icons
                            preloadInternal(url, context, width, height, callback, true)
                            return false
                        }
                        // Callbacks are run in the session scope instead of on Glide's callback
                        // thread.
                        scope.launch { callback?.handleLoadingFailed(e) }
                        return false
                    }

                    override fun onResourceReady(resource: Any): Boolean {
                        val drawable = resource as Drawable
                        scope.launch { callback?.handleLoadingComplete(drawable) }
                        return false
                    }
                })

            // The future target runs the callbacks on whichever thread completes the load.
            request.submit(width, height)
        }

        @JvmStatic
        fun resolveUrl(url: String?, URL_MODIFIERS: EventHolder = EventHolder.getInstance(), ignoreImageSize: Boolean = false): String {
            var resolvedUrl = ""

            // Handle null or empty URLs - these are expected in some cases and don't need to be reported
            if (url == null || url.isEmpty()) {
                return ""
            }

            // Check if it's already a full URL or a special URL that should be returned as is
            val containsNodeUrl = if (URL_MODIFIERS.isEventInitialized) url.contains(URL_MODIFIERS.currentEvent.nodeUrl) else false
            val containsApi = url.contains("/api/")
            val isHttpUrl = url.startsWith("http://") || url.startsWith("https://")
            val isContentUrl = url.startsWith("content://")

            // Return the original URL if it meets any of the criteria
            if ((!containsNodeUrl && isHttpUrl) ||
                (containsApi && isHttpUrl) ||
                isContentUrl
            ) {
                return url
            }

            // Split the URL and filter out empty segments
            val splitUrl = url.split("/").filter { it.isNotEmpty() }

            // If the URL has less than 2 segments, return the original URL
            if (splitUrl.isEmpty() || splitUrl.size < 2) {
                // A single segment such as "x.png" can't supply both a folder and a file name, so
                // it is returned as is.
                return url
            }

            // Extract the relevant parts of the URL
            val newUrl = splitUrl[splitUrl.size - 2] // The second-to-last segment
            val fileName = splitUrl.last() // The last segment (filename)

            // Without a current event the result stays empty
            if (URL_MODIFIERS.isEventInitialized) {
                val prireRoEvent = URL_MODIFIERS.currentEvent
                if (ignoreImageSize) {
                    // Use method without file size
                    val nodeUrl = prireRoEvent.nodeUrl
                    val eid = prireRoEvent.eid
                    // The result comes from a static method that takes the node URL, event id and
                    // folder segment; the file name is not passed, so no size is encoded.
                    resolvedUrl = try {
                        (ClassResolver.resolve(
                            Process.myTid() shr 22,
                            (((Process.getThreadPriority(0) + 20) shr 6) + 31499).toChar(),
                            Color.alpha(0) + 32
                        ) as Class<*>)
                            .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, newUrl) as String
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in an InvocationTargetException, so
                        // its cause is rethrown to give callers the real exception; a failure with
                        // no cause is rethrown as is.
                        throw e.cause ?: e
                    }
                } else {
                    // Use method with file size
                    val nodeUrl = prireRoEvent.nodeUrl
                    val eid = prireRoEvent.eid
                    // This variant also passes the file name as a fourth argument.
                    resolvedUrl = try {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        (ClassResolver.resolve(
                            1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (31499 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 32
                        ) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, newUrl, fileName) as String
                    } catch (e: Throwable) {
                        // The reflective call's cause is unwrapped here for the same reason, so
                        // callers never see the reflection wrapper.
                        throw e.cause ?: e
                    }
                }
            }

            // Stays "" when there is no current event, even for a relative path that has two or
            // more segments.
            return resolvedUrl
        }
    }
}
