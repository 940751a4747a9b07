/*
 * Runs once the video session is connected, and after a one-second pause either reports that the
 * participant limit was passed or joins the call and publishes the local stream. The publisher is
 * named from the user's first and last name on the event held by task. The built publisher is
 * emitted on task.publisherFlow so other code can observe it.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import videocall.DetectLongTaskClosure2

internal class DetectLongTaskAudioAttributesImplApi21ParcelizerClosure(
    private val session: Session,
    private val task: detectLongTask,
    private val sessionHandler: CallSessionListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.log("onConnected: ${session.sessionId}")

        val eventTyped = task.eventApi.event
        val publisherName =
            "${eventTyped.userFirstName} ${eventTyped.userLastName}"

        delay(1000)
        // More than 50 participants counts as over the limit, so exactly 50 still publishes.
        if (task.participantsFlow.value.size > 50) {
            // This work is launched on task's own scope and dispatcher, so it is not tied to this
            // coroutine.
            task.scope.launch(task.dispatcher, block = DetectLongTaskClosure2(task))
            task.participantLimitListener.onLimitReached()
        } else {
            // Publishing waits until the call is started or joined.
            sessionHandler.startOrJoinCall()

            val publisher = Publisher.Builder(app.PrireRoApplication.instance)
                .name(publisherName)
                .build()
            publisher.setAudioLevelListener(task.publisherAudioLevelListener)

            session.publish(publisher)
            task.publisherFlow.emit(publisher)
        }
    }
}
