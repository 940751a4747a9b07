package o

class FixedScale : ScaleStrategy {

    private val scale: Float = 1.0f

    /**
     * Both arguments are ignored, so the result is always the fixed scale of 1.0.
     */
    override fun computeScale(l: Long, l2: Long): Long {
        val f = scale
        // Packs the scale into both the upper and the lower 32 bits.
        return ScaleValues.fromPacked((f.toBits().toLong() shl 32) or (f.toBits().toLong() and 0xffffffffL))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FixedScale) {
            return false
        }
        // Compares with compareTo rather than ==, so NaN equals NaN, matching hashCode built from
        // the raw bits.
        return this.scale.compareTo(other.scale) == 0
    }

    override fun hashCode(): Int {
        return this.scale.toBits()
    }

    override fun toString(): String {
        return "FixedScale(value=" + this.scale + ")"
    }
}
