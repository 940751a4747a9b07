/*
 * Hides the poll dialog by clearing only its visible flag, leaving expanded as it is.
 */
package o

internal class ResetFlagAction(
    private val state: PollDialogState,
) : () -> Unit {
    override fun invoke() {
        state.visible.setValue(false)
    }
}
