package o

// Reports the error that ended the conversation details flow.
internal class OnSearchRequestedClosure1x1 : suspend (Any?, Throwable) -> Unit {
    /**
     * Only reports the error; nothing is rethrown or emitted, so collection ends quietly.
     */
    override suspend fun invoke(collector: Any?, error: Throwable) {
        AppLogger.error(error)
    }
}
