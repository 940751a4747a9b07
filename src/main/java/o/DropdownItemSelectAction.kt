/*
 * Sets the expanded state to false through the renderer first, then passes the chosen item to the
 * selection callback.
 */
package o

internal class DropdownItemSelectAction(
    private val onItemSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(item: String) {
        DiagnosticsRenderer.setExpanded(expanded, false)
        onItemSelected(item)
    }
}
