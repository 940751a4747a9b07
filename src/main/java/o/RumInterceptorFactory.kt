/*
 * Each invocation returns a new RumInterceptor instance, typed as Any.
 */
package o

object RumInterceptorFactory : () -> Any {
    override fun invoke(): Any = RumInterceptor()
}
