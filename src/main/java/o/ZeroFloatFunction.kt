package o

/**
 * Ignores both arguments and always returns zero.
 */
object ZeroFloatFunction : (Any?, Any?) -> Float {
    /**
     * Arguments are unused, so any caller gets a constant zero.
     */
    override fun invoke(p1: Any?, p2: Any?): Float {
        return 0.0f
    }
}
