/*
 * Sets the given state to false through the renderer's setExpanded.
 */
package o

internal class DisableFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        DiagnosticsRenderer.setExpanded(flag, false)
    }
}
