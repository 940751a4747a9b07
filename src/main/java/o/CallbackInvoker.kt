/*
 * Runs the wrapped callback when invoked, and does nothing if it is null.
 */
package o

class CallbackInvoker(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
