/*
 * Each invocation returns a new NdkCrashLog instance, typed as Any.
 */
package o

object NdkCrashLogFactory : () -> Any {
    override fun invoke(): Any = NdkCrashLog()
}
