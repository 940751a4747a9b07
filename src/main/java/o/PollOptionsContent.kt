/*
 * Content lambda that ignores its changed argument. It renders the poll's options through
 * pollOptions, passing the captured flags with the lowest bit set.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

class PollOptionsContent(
    private val poll: PollUiState,
    private val localizer: Localizer,
    private val scale: PollColors,
    private val list: MutableList<String>,
    private val flags: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(it: UiComposer, changed: Int) {
        PollingComposables.pollOptions(poll, localizer, scale, list, it, flags or 1)
    }
}
