package o

/**
 * Constant rate of change.
 */
object LinearEasing : Easing {
    /**
     * Returns the input unchanged, so progress matches elapsed time.
     */
    override fun transform(fraction: Float): Float = fraction
}
