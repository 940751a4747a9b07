package app

import kotlinx.coroutines.CoroutineScope

class RumRawEventActionSentClosure4(
        private val sent: PdfAnnotationsLoader,
        private val state: ViewerContentState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The viewer content state is handed to the loader unchanged.
        sent.applyState(state)
    }
}
