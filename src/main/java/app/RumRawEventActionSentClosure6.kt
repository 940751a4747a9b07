package app

import kotlinx.coroutines.CoroutineScope

class RumRawEventActionSentClosure6(
        private val sent: PdfAnnotationsLoader,
        private val info: ViewerExtraState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The extra viewer state is applied through the loader's overload.
        sent.applyState(info)
    }
}
