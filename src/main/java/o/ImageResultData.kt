/*
 * Image result carrying the drawable, request, data source, cache keys and sampling and preview
 * flags, with value-based equality and a hash combined over all seven fields.
 */
package o

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

internal class ImageResultData(
    override val drawable: Drawable,
    override val violation: ImageRequest,
    val source: DataSource,
    private val memoryCacheKey: MemoryCache.Key?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    val isPreview: Boolean
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        // Identity shortcut before comparing each field.
        if (this === other) return true
        return other is ImageResultData &&
            drawable == other.drawable &&
            violation == other.violation &&
            source == other.source &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPreview == other.isPreview
    }

    /**
     * Folds fields in equality order, each step multiplying by 31 then adding; with hashes 1 and 2
     * for drawable and violation, the result after two fields is 31*1+2=33.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + violation.hashCode()
        result = 31 * result + source.hashCode()
        // A null key contributes 0, so two results with null keys hash alike there.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPreview.hashCode()
        return result
    }
}
