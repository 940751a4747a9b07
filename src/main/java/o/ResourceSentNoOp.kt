/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package o

object ResourceSentNoOp : () -> Unit {
    override fun invoke() = Unit
}
