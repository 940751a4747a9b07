package app

import kotlinx.coroutines.CoroutineScope
import o.NoteAnnotation
import o.RumRawEvent

class RumRawEventActionSentClosure6(
        private val sent: RumRawEvent.ActionSent,
        private val info: NoteAnnotation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The added note is shown as a changed annotation.
        sent.notifyAnnotationChanged(info)
    }
}
