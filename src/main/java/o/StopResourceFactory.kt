/*
 * Each invocation returns a new StopResource instance, typed as Any.
 */
package o

object StopResourceFactory : () -> Any {
    override fun invoke(): Any = StopResource()
}
