package app

import kotlinx.coroutines.CoroutineScope
import o.HighlightAnnotation
import o.RumRawEvent

class RumRawEventActionSentClosure4(
        private val sent: RumRawEvent.ActionSent,
        private val state: HighlightAnnotation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The added highlight is shown as a changed annotation.
        sent.notifyAnnotationChanged(state)
    }
}
