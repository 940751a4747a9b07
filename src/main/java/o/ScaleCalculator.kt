/*
 * Computes how to scale a source size to a destination size, either as exact ratios or as a
 * power-of-two decode sample size. FILL covers the destination and FIT fits inside it.
 */
package o

import coil.size.Scale

import kotlin.ranges.coerceAtLeast

object ScaleCalculator {

    @JvmStatic
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        // For example, 400x200 into 100x100 gives ratios of 0.25 and 0.5, so FILL returns 0.5 and
        // FIT returns 0.25.
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight

        return when (scale) {
            Scale.FILL -> Math.max(widthPercent, heightPercent)
            Scale.FIT -> Math.min(widthPercent, heightPercent)
        }
    }

    @JvmStatic
    fun computeScale(srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: Scale): Double {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight

        return when (scale) {
            Scale.FILL -> Math.max(widthPercent, heightPercent)
            Scale.FIT -> Math.min(widthPercent, heightPercent)
        }
    }

    /**
     * Calculates the power-of-two sample size for decoding the source
     * at the destination size; the result is at least 1.
     */
    @JvmStatic
    fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Int {
        // Integer division followed by highestOneBit rounds each ratio down to a power of two, so
        // 1000/300 = 3 becomes 2.
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)

        val inSampleSize = when (scale) {
            Scale.FILL -> Math.min(widthInSampleSize, heightInSampleSize)
            Scale.FIT -> Math.max(widthInSampleSize, heightInSampleSize)
        }

        // When the destination is larger than the source the ratio is 0, so the result is raised
        // to 1.
        return inSampleSize.coerceAtLeast(1)
    }
}
