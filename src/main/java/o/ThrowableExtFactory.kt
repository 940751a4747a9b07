/*
 * Each invocation returns a new ThrowableExt instance, typed as Any.
 */
package o

object ThrowableExtFactory : () -> Any {
    override fun invoke(): Any = ThrowableExt()
}
