/*
 * Suspend block that picks the next stream step. If the tracker has no pending URL (null or
 * empty), it resolves the stream URL first. Otherwise it connects the stream directly.
 */
package o

import kotlinx.coroutines.CoroutineScope

class LogDefaultClosure8(private val controller: LiveStreamController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tracker = LiveStreamController.tracker(controller)
        val pendingUrl = tracker.pendingUrl

        if (pendingUrl.isNullOrEmpty()) {
            LiveStreamController.resolveStreamUrl(controller)
        } else {
            LiveStreamController.connectStream(controller)
        }
    }
}
