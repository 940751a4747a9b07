package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Converts the decoded drawable of [result] to a bitmap, runs every transformation on it in order
 * and wraps the output in a new [BitmapDrawable].
 */
internal class BitmapTransformCoroutine(
    private val engine: ImageEngine,
    private val result: ImageEngine.BitmapTransformResult,
    private val options: DecodeOptions,
    private val transformations: List<BitmapTransformation>,
    private val listener: LoadEventListener,
    private val request: LoadRequest
) : suspend (CoroutineScope) -> ImageEngine.BitmapTransformResult {

    override suspend fun invoke(scope: CoroutineScope): ImageEngine.BitmapTransformResult {
        val drawable = result.drawable
        val bitmap = if (drawable is BitmapDrawable) {
            val original = drawable.bitmap
            // A bitmap with no reported config is treated as ARGB_8888 for the support check.
            val config = original.config ?: Bitmap.Config.ARGB_8888
            // Bitmaps in a supported config are transformed as they are, others are redrawn first
            if (config in ImageUtils.supportedTransformConfigs()) {
                original
            } else {
                DrawableUtils.toBitmap(
                    drawable, options.config,
                    options.size, options.scale,
                    options.allowInexactSize
                )
            }
        } else {
            // Drawables that are not bitmap-backed are always rasterized using the decode options'
            // config, size and scale.
            DrawableUtils.toBitmap(
                drawable, options.config, options.size,
                options.scale, options.allowInexactSize
            )
        }

        var output = bitmap
        for (index in transformations.indices) {
            output = transformations[index].transform(output, options.size)
            // Cancellation is checked after each transformation, so a cancelled job stops before
            // the next one runs.
            scope.ensureActive()
        }

        val finalDrawable = BitmapDrawable(request.context.resources, output)

        // Sampling flag, data source and cache key are carried over unchanged; only the drawable
        // is replaced.
        return ImageEngine.BitmapTransformResult(finalDrawable, result.isSampled, result.dataSource, result.cacheKey)
    }
}
