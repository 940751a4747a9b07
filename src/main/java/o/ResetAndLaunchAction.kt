/*
 * Closes the poll dialog by clearing both its visible and expanded flags right away. It then
 * scrolls the list to index in a coroutine launched on the given scope, so the scroll is not
 * awaited here.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetAndLaunchAction(
    private val state: PollDialogState,
    private val scope: CoroutineScope,
    private val remove: ListScrollState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        state.visible.setValue(false)
        state.expanded.setValue(false)
        scope.launch {
            ListScrollState.scrollTo(remove, index)
        }
    }
}
