package o

/**
 * Provider that always returns null.
 */
object NullProvider : Function0<Nothing?> {
    override fun invoke(): Nothing? = null
}
