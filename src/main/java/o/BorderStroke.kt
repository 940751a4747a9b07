/*
 * Immutable pair of a stroke width and a brush; equality, hash and text form are all built from
 * both fields.
 */
package o

class BorderStroke(@JvmField val width: Float, @JvmField val brush: CursorHandleParams) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BorderStroke) return false

        if (!FractionProvider.areEqual(width, other.width)) return false
        if (brush != other.brush) return false
        return true
    }

    override fun hashCode(): Int {
        // The width's hash seeds the result and the brush hash is folded in with the usual
        // multiplier of 31.
        var result = FractionProvider.writeVerticalBias(width)
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=${FractionProvider.format(width)}, brush=$brush)"
    }
}
