/*
 * Each invocation returns a new SignalSocket instance, typed as Any.
 */
package o

object SignalFactory : () -> Any {
    override fun invoke(): Any = SignalSocket()
}
