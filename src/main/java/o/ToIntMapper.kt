package o

/**
 * Returns the given value unchanged.
 */
internal object ToIntMapper : (Int) -> Int {
    /**
     * Used as the slide-in mapping, it leaves the offset unchanged, so 40 stays 40.
     */
    override fun invoke(value: Int): Int = value
}
