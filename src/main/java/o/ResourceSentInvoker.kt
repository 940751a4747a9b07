/*
 * Wraps a no-argument function as a callable object that simply runs it.
 */
package o

class ResourceSentInvoker internal constructor(
    private val function: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function()
    }
}
