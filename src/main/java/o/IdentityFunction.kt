package o

/**
 * An identity function.
 */
object IdentityFunction : (Any?) -> Any? {
    /**
     * Returns its argument unchanged, including null.
     */
    override fun invoke(value: Any?): Any? = value
}
