/*
 * Each invocation returns a new ContextChanged instance, typed as Any.
 */
package o

object ContextChangedFactory : () -> Any {
    override fun invoke(): Any = ContextChanged()
}
