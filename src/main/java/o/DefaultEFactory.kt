/*
 * Each invocation returns a new DefaultE instance, typed as Any.
 */
package o

object DefaultEFactory : () -> Any {
    override fun invoke(): Any = DefaultE()
}
