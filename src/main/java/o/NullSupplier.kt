package o

/**
 * Default value factory that always returns null.
 */
object NullSupplier : () -> Nothing? {
    /**
     * Serves as the default factory for the focused-bounds key.
     */
    override fun invoke(): Nothing? {
        return null
    }
}
