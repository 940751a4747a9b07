/*
 * Subscribes to a newly seen stream in the given session and attaches task's audio level, stream
 * and video listeners to the new subscriber. The subscriber is then appended to
 * task.participantsFlow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.CoroutineScope

class SubscriberAddJob(
    private val stream: Stream,
    private val session: Session,
    private val task: detectLongTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subscriber = Subscriber.Builder(app.PrireRoApplication.instance, stream).build()
        session.subscribe(subscriber)
        subscriber.setAudioLevelListener(task.subscriberAudioLevelListener)
        subscriber.setStreamListener(task.streamListener)
        subscriber.setVideoListener(task.videoListener)
        // ensure we don't erase existing participants from list
        task.participantsFlow.apply {
            // compareAndSet is retried until the append lands on the latest list, so a change made
            // between the read and the write is not lost. Duplicates are not filtered here.
            while (true) {
                val prev = value
                val new = prev + subscriber

                if (compareAndSet(prev, new)) {
                    return@apply
                }
            }
        }
    }
}
