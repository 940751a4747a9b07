/*
 * Holds a density and a font scale and converts between dp, px and text units. Text-unit and size
 * conversions are delegated to DensityDefaults. Equality and hashing both use the two floats.
 */
package o

import kotlin.math.roundToInt

class SimpleDensity(
    private val density: Float,
    private val fontScale: Float
) : StoredSlot {

    /**
     * Uses the raw float bits, which agrees with compareTo in equals: 0.0 and -0.0 differ, and NaN
     * equals NaN.
     */
    override fun hashCode(): Int =
        density.toBits() * 31 + fontScale.toBits()

    override fun textUnitToPx(imageView: Long): Float =
        DensityDefaults.defaultTextUnitToPx(this, imageView)

    override fun roundTextUnitToPx(imageView: Long): Int =
        textUnitToPx(imageView).roundToInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleDensity) return false

        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false

        return true
    }

    override fun convertDpSize(imageView: Long): Long =
        DensityDefaults.defaultConvertDpSize(this, imageView)

    override fun convertSize(imageView: Long): Long =
        DensityDefaults.defaultConvertSize(this, imageView)

    override fun roundDpToPx(density: Float): Int {
        val imageView = dpToPx(density)
        // An infinite product, from either +inf or -inf, maps to Integer.MAX_VALUE; otherwise it
        // is rounded, so 10 dp at density 2.5 gives 25.
        return if (imageView.isInfinite()) Integer.MAX_VALUE else imageView.roundToInt()
    }

    override fun fontScale(): Float = fontScale

    override fun density(): Float = density

    /**
     * The int is divided as a float, so 30 px at density 2 gives 15 dp.
     */
    override fun intPxToDp(imageView: Int): Float =
        FractionProvider.dp(imageView / density())

    override fun pxToDp(density: Float): Float =
        FractionProvider.dp(density / density())

    override fun dpToPx(imageView: Float): Float =
        imageView * density()

    override fun toString(): String =
        "DensityImpl(density=$density, fontScale=$fontScale)"
}
