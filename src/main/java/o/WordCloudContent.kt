/*
 * Content lambda that draws the poll's word cloud from its words and weights, ignoring the scope
 * and changed arguments.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

class WordCloudContent(
    private val poll: PollUiState,
) : (LayoutScope, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: LayoutScope,
        it: UiComposer,
        changed: Int,
    ) {
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            checkNotNull("com.prirero.android.ui.livestream.compose.composables.showWordCloud.<anonymous>.<anonymous> (Polling.kt:122)")
        }
        val wordCloud = poll.wordCloudState
        // When there is no word cloud state yet, nothing is emitted.
        if (wordCloud != null) {
            PollingComposables.wordCloud(wordCloud.words, wordCloud.weights, it, 0)
        }
    }
}
