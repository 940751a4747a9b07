/*
 * Tears down the subscriber for a stream that has left. The subscriber is removed from the names
 * list, its listeners are cleared, it is unsubscribed from the session, and it is dropped from
 * task.participantsFlow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import kotlinx.coroutines.CoroutineScope

class SubscriberRemovalJob(
    private val task: detectLongTask,
    private val stream: Stream,
    private val session: Session
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The job stops quietly when no participant has this stream, for example if it was already
        // removed.
        val subscriber = task.participantsFlow.value.find { it.stream == stream } ?: return

        with(task.subscriberNamesFlow.value) {
            remove(subscriber)
        }

        with(subscriber) {
            setSubscriberListener(null)
            setAudioLevelListener(null)
            setStreamListener(null)
            setVideoListener(null)
        }

        session.unsubscribe(subscriber)
        task.participantsFlow.apply {
            while (true) {
                val prev = value
                // This uses the same compare-and-set retry as adding, so the removal applies to
                // the newest list.
                if (compareAndSet(prev, prev - subscriber)) {
                    return@apply
                }
            }
        }
    }
}
