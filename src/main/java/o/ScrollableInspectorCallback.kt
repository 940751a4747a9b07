/*
 * Zero-argument callback that runs onFling, then reports true to its caller every time.
 */
package o

internal class ScrollableInspectorCallback(
    private val onFling: () -> Unit
) : () -> Boolean {

    override fun invoke(): Boolean {
        onFling()
        return true
    }
}
