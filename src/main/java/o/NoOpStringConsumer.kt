package o

/**
 * Holds no state, so this one object serves every caller.
 */
internal object NoOpStringConsumer : (String, Any?) -> Unit {
    // Intentionally ignores both arguments.
    override fun invoke(p1: String, p2: Any?) {
    }
}
