/*
 * Each invocation returns a new LongTaskDetector instance, typed as Any.
 */
package o

object LongTaskDetectorFactory : () -> Any {
    override fun invoke(): Any = LongTaskDetector()
}
