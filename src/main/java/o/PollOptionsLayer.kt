/*
 * Content lambda that ignores its changed argument. It draws the poll layer using the captured
 * flags with the lowest bit set.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

class PollOptionsLayer(
    private val poll: PollUiState,
    private val scale: PollColors,
    private val flags: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(it: UiComposer, changed: Int) {
        PollingComposables.pollLayer(poll, scale, it, flags or 1)
    }
}
