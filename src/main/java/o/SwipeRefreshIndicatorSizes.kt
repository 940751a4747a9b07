/*
 * Holds five float dimensions for a swipe-refresh indicator and gives them value semantics.
 * Equality, hashing and text output all go through DimensionValues helpers rather than plain float
 * operators. Code outside the module builds instances through the public constructor with the
 * extra byte, and can read every dimension except size.
 */
package o

public class SwipeRefreshIndicatorSizes private constructor(
    internal val size: Float,
    val arcRadius: Float,
    val strokeWidth: Float,
    val arrowWidth: Float,
    val arrowHeight: Float
) {
    // The trailing byte only tells this public overload apart from the private constructor.
    constructor(size: Float, arcRadius: Float, strokeWidth: Float, arrowWidth: Float, arrowHeight: Float, marker: Byte) :
        this(size, arcRadius, strokeWidth, arrowWidth, arrowHeight)

    /**
     * Compares the fields in declaration order and returns false at the first pair that
     * DimensionValues.areEqual rejects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeRefreshIndicatorSizes) return false
        if (!DimensionValues.areEqual(this.size, other.size)) return false
        if (!DimensionValues.areEqual(this.arcRadius, other.arcRadius)) return false
        if (!DimensionValues.areEqual(this.strokeWidth, other.strokeWidth)) return false
        if (!DimensionValues.areEqual(this.arrowWidth, other.arrowWidth)) return false
        return DimensionValues.areEqual(this.arrowHeight, other.arrowHeight)
    }

    /**
     * Folds the five field hashes in the same order that equals compares them, multiplying the
     * running result by 31 before each addition.
     */
    override fun hashCode(): Int {
        var result = DimensionValues.hash(this.size)
        result = result * 31 + DimensionValues.hash(this.arcRadius)
        result = result * 31 + DimensionValues.hash(this.strokeWidth)
        result = result * 31 + DimensionValues.hash(this.arrowWidth)
        return result * 31 + DimensionValues.hash(this.arrowHeight)
    }

    override fun toString(): String {
        return "SwipeRefreshIndicatorSizes(" +
            "size=${DimensionValues.format(this.size)}, " +
            "arcRadius=${DimensionValues.format(this.arcRadius)}, " +
            "strokeWidth=${DimensionValues.format(this.strokeWidth)}, " +
            "arrowWidth=${DimensionValues.format(this.arrowWidth)}, " +
            "arrowHeight=${DimensionValues.format(this.arrowHeight)})"
    }

}
