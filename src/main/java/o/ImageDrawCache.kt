/*
 * Keeps one offscreen image. drawCachedImage draws into it, and drawInto later draws it onto
 * another destination, so drawCachedImage must run first. The image only grows, and drawInto uses
 * the last key passed in. The companion lets a list of ImageHeaderParsers answer in turn. readType
 * and readOrientation mark a stream so that every parser reads from its start. findType and
 * findOrientation return the first answer that is not the unknown value.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream

class ImageDrawCache {
    private var cachedLayout: CachedLayout? = null
    private var layoutResult: LayoutResult? = null
    /**
     * Key from the most recent drawCachedImage call. drawInto passes it to drawImage together with
     * the cached image.
     */
    private var cachedKey: Long = LayoutSizeUtils.zero()
    /**
     * Shared draw scope. Each drawCachedImage call swaps its params in and then restores them.
     */
    private val drawState = DrawStateHolder()

    /**
     * Runs [block] against the cached image. The image is created anew when there is none yet
     * or when it is smaller than the size packed in [key].
     */
    fun drawCachedImage(
        key: Long,
        slot: StoredSlot,
        direction: LayoutDirection,
        block: LayoutMeasureBlock.() -> Unit,
    ) {
        var cachedLayout = cachedLayout
        var layoutResult = layoutResult
        // The image is rebuilt only when nothing is cached or the key is wider or taller. For
        // example, a cached 200x100 image with key 150x120 is rebuilt at 150x120 because 120 >
        // 100, while key 150x80 reuses the 200x100 image.
        if (cachedLayout == null || layoutResult == null ||
            LayoutSizeUtils.width(key) > cachedLayout.width() ||
            LayoutSizeUtils.height(key) > cachedLayout.height()
        ) {
            cachedLayout =
                CachedLayouts.create(
                    LayoutSizeUtils.width(key),
                    LayoutSizeUtils.height(key),
                    0,
                    false,
                    null,
                    28,
                )
            layoutResult = LayoutFactory.create(cachedLayout)
            this.cachedLayout = cachedLayout
            this.layoutResult = layoutResult
        }
        // The key is stored even when a larger cached image is reused, so it records the latest
        // request rather than the image's own size.
        cachedKey = key

        val size = CachedLayouts.toSize(key)
        // Remember the current draw state so it can be put back afterwards
        val previous = drawState.params
        // Fields are copied into locals before the assignments below, since both the reads and the
        // writes go through drawState.params.
        val previousSlot = previous.slot
        val previousDirection = previous.direction
        val previousLayoutResult = previous.layoutResult
        val previousSize = previous.size
        val current = drawState.params
        current.slot = slot
        current.direction = direction
        current.layoutResult = layoutResult
        current.size = size
        layoutResult.save()
        val scope = drawState as LayoutMeasureBlock
        // Fills the whole scope using ColorDefaults.clearColor() in BlendModes.clearMode() before
        // block runs, so content from an earlier draw does not show through.
        MagnifierDrawUtil.fillRect(
            scope,
            ColorDefaults.clearColor(),
            0L,
            0L,
            0.0f,
            null,
            null,
            BlendModes.clearMode(),
            62,
            null,
        )
        block.invoke(scope)
        layoutResult.restore()
        val restored = drawState.params
        // Puts back the saved slot, direction, layout result and size, so drawState is left as it
        // was before this call.
        restored.slot = previousSlot
        restored.direction = previousDirection
        restored.layoutResult = previousLayoutResult
        restored.size = previousSize

        cachedLayout.prepareToDraw()
    }

    fun drawInto(
        measure: LayoutMeasureBlock,
        f: Float,
        params: DrawParams?,
    ) {
        // Fails with IllegalStateException until drawCachedImage has created the image.
        val cachedLayout = cachedLayout ?: throw IllegalStateException("drawCachedImage must be invoked first before attempting to draw the result into another destination")
        MagnifierDrawUtil.drawImage(measure, cachedLayout, 0L, cachedKey, 0L, f, null, params, 0, 0, 858, null)
    }

    /**
     * A strategy that asks one parser for an orientation. findOrientation applies it to each
     * parser in turn, and TypeParserAction does the same for image types.
     */
    interface IntParserAction {
        @Throws(IOException::class)
        fun apply(parser: ImageHeaderParser): Int
    }

    interface TypeParserAction {
        @Throws(IOException::class)
        fun apply(parser: ImageHeaderParser): ImageHeaderParser.ImageType
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readType(
            list: List<ImageHeaderParser>,
            stream: InputStream?,
            arrayPool: ArrayPool,
        ): ImageHeaderParser.ImageType {
            if (stream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            } else {
                var wrapped: InputStream = stream

                // Streams without mark support are wrapped in a pooled buffered stream so that
                // mark and reset work.
                if (!wrapped.markSupported()) {
                    wrapped = RecyclableBufferedInputStream(wrapped, arrayPool)
                }

                // Mark the stream so each parser can reset it to the start
                wrapped.mark(5 * 1024 * 1024)
                // With the 5 MiB read limit set above, reset may throw IOException once a parser
                // has read past that many bytes.
                val captured = wrapped
                return findType(
                    list =
                    list,
                    parcelizer =
                    object : TypeParserAction {
                        override fun apply(parser: ImageHeaderParser): ImageHeaderParser.ImageType {
                            try {
                                return parser.getType(captured)
                            } finally {
                                // Reset happens in finally so the next parser starts at the mark,
                                // even when this one threw.
                                captured.reset()
                            }
                        }
                    },
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findType(
            list: List<ImageHeaderParser>,
            parcelizer: TypeParserAction,
        ): ImageHeaderParser.ImageType {
            // Parsers are tried in list order and the first non-UNKNOWN answer wins. For example,
            // with [A, B], if A says UNKNOWN and B says PNG, the result is PNG. An empty list
            // gives UNKNOWN, and an IOException from any parser ends the search.
            val size = list.size

            for (i in 0 until size) {
                val parser = list[i]
                val type = parcelizer.apply(parser)
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readOrientation(
            list: List<ImageHeaderParser>,
            stream: InputStream?,
            arrayPool: ArrayPool,
        ): Int {
            if (stream == null) {
                return -1
            } else {
                var wrapped: InputStream = stream

                if (!wrapped.markSupported()) {
                    wrapped = RecyclableBufferedInputStream(wrapped, arrayPool)
                }

                // Mark the stream so each parser can reset it to the start
                wrapped.mark(5 * 1024 * 1024)
                val captured = wrapped
                return findOrientation(
                    list =
                    list,
                    parcelizer =
                    object : IntParserAction {
                        override fun apply(parser: ImageHeaderParser): Int {
                            try {
                                return parser.getOrientation(captured, arrayPool)
                            } finally {
                                captured.reset()
                            }
                        }
                    },
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findOrientation(
            list: List<ImageHeaderParser>,
            parcelizer: IntParserAction,
        ): Int {
            // Follows the same first-answer rule as findType, with -1 as the no-answer value,
            // which is also what a null stream gives. For example, parsers answering -1, 6, 3
            // yield 6.
            val size = list.size

            for (i in 0 until size) {
                val parser = list[i]
                val orientation = parcelizer.apply(parser)
                if (orientation != -1) {
                    return orientation
                }
            }
            return -1
        }
    }
}
