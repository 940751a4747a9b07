/*
 * Sets the given state to true through the renderer's setExpanded.
 */
package o

class EnableFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        DiagnosticsRenderer.setExpanded(flag, true)
    }
}
