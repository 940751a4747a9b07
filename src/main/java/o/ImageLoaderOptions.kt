/*
 * Bundles the fixed settings for building an image loader: file cache keys, network observation,
 * cache headers, bitmap decode parallelism and EXIF orientation handling. The nested factory
 * builds a DefaultImageLoader from Glide, a pager flow, a generation-id flow and a context, and
 * the holder class carries one mutable Runnable reference.
 */
package o

import android.content.Context
import coil.decode.ExifOrientationPolicy
import com.bumptech.glide.Glide

class ImageLoaderOptions(
  @JvmField
  val addLastModifiedToFileCacheKey: Boolean,

  @JvmField
  val networkObserverEnabled: Boolean,

  @JvmField
  val respectCacheHeaders: Boolean,

  @JvmField
  val bitmapFactoryMaxParallelism: Int,

  @JvmField
  val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy
) {
  /**
   * The defaults turn on all three flags, allow four parallel bitmap decodes and use
   * RESPECT_PERFORMANCE.
   */
  constructor() : this(
    respectCacheHeaders = true,
    networkObserverEnabled = true,
    addLastModifiedToFileCacheKey = true,
    bitmapFactoryMaxParallelism = 4,
    bitmapFactoryExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
  )

  class RunnableHolder {
    @JvmField
    var runnable: Runnable? = null
  }

  /** Creates a new [DefaultImageLoader] instance. */
  class DefaultImageLoaderFactory : ImageLoaderProvider.Factory {
    override fun newImageLoader(
      glide: Glide,
      pagerFlow: PagerFlowSource,
      prependGenerationIdFlow: PrependGenerationIdFlow,
      context: Context
    ): ImageLoader {
      return DefaultImageLoader(glide, pagerFlow, prependGenerationIdFlow, context)
    }
  }
}
