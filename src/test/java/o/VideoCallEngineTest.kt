/*
 * Drives the call engine, detectLongTask, through CallSessionListener callbacks and through
 * signals between test sessions. start launches the app, puts an in-memory Room database into
 * ServiceLocator and sets the current event with user u1, whose name leads the participants list.
 * stream builds a camera stream whose connection data is the participant's JSON. The engine
 * updates asynchronously, so each test polls with AppRunner.waitUntil before asserting.
 */
package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.opentok.android.Connection
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.videocall.VideoCallFullDialogFragment
import common.CallSession
import common.VideoCallActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The video call engine on the OpenTok stand-in: the participants list follows the session's streams; a signal to this connection becomes its event; a full call is left with the room-full dialog (which stops at its hidden check). */
@RunWith(RobolectricTestRunner::class)
class VideoCallEngineTest {
    private fun start() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        ServiceLocator.spanEventMapper().event =
            PrireRoEvent("e1", "p1", user = mutableMapOf("_id" to "u1", "fname" to "Max", "lname" to "Mo"))
    }

    private fun stream(id: String, data: String) =
        Stream(Connection("c-$id", data), id, Stream.StreamVideoType.StreamVideoTypeCamera, true, false)

    @Test
    fun participantsListFollowsTheStreamsOfTheCall() = runBlocking {
        start()
        val engine = detectLongTask()
        val session = Session(RuntimeEnvironment.getApplication(), "key", "s1")
        val listener = CallSessionListener(engine)
        val ann = stream("st2", """{"id":"u2","name":"Ann Lee"}""")

        listener.onStreamReceived(session, ann)
        AppRunner.waitUntil { engine.subscribers.value.isNotEmpty() }
        // combinedItems is read only after a subscriber exists, so its first value already holds
        // both participants.
        val items = engine.combinedItems.first()

        assertEquals(listOf("Max Mo", "Ann Lee"), items.map { it.userName })
        assertEquals("u2", items[1].displayId())
        assertFalse(items[1].hasVideo())
        assertTrue(engine.subscriberStates.values.single().audioEnabled)

        listener.onStreamDropped(session, ann)
        AppRunner.waitUntil { engine.subscribers.value.isEmpty() }
        // Dropping the stream removes both the subscriber and its per-subscriber state.
        assertTrue(engine.subscriberStates.isEmpty())
    }

    @Test
    fun aCallTooFullToPublishInIsLeftWithTheRoomFullDialog() {
        start()
        val intent = VideoCallActivity.createIntent(RuntimeEnvironment.getApplication(), "e1", "c1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        // The same engine instance the activity uses, so the listener below acts on it.
        val engine = CallSession.currentTask()
        val session = Session(activity, "key", "s1")
        val listener = CallSessionListener(engine)
        session.setSessionListener(listener)
        engine.session = session
        (1..51).forEach { listener.onStreamReceived(session, stream("st$it", "{}")) }
        AppRunner.waitUntil { engine.subscribers.value.size == 51 }

        session.connect("t1")
        // Running the looper lets connect's callbacks run. The exception it surfaces is expected,
        // and the next assertion checks that it was thrown from the dialog's onCreate.
        val stop = assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

        assertTrue(stop.stackTrace.any { it.className == VideoCallFullDialogFragment::class.java.name && it.methodName == "onCreate" })
        // Leaving after the dialog clears the session and never sets a publisher.
        AppRunner.waitUntil { engine.session == null }
        assertNull(engine.publisher.value)
    }

    @Test
    fun aSignalToThisConnectionBecomesTheEnginesEventAndOthersAreIgnored() = runBlocking {
        start()
        val engine = detectLongTask()
        // Two connections under the same session id: own with token t1 and other with t2.
        val own = Session(RuntimeEnvironment.getApplication(), "key", "s1").apply { connect("t1") }
        val other = Session(RuntimeEnvironment.getApplication(), "key", "s1").apply { connect("t2") }
        val events = mutableListOf<detectLongTask.SignalEvent>()
        val collecting = engine.scope.launch { engine.itemFlow.collect { events += it } }
        // Lets the collector start before any signal is sent.
        ShadowLooper.idleMainLooper()

        // The forceMute comes with other as the first session and is dropped. Only the askUnmute
        // whose first session is own becomes an event.
        detectLongTask.onSignal(other, engine, own, "forceMute")
        detectLongTask.onSignal(own, engine, own, "askUnmute")
        AppRunner.waitUntil { events.isNotEmpty() }

        assertEquals(listOf(detectLongTask.AskUnmute), events)
        // The collector runs in the engine's scope, not in runBlocking's, so it keeps collecting
        // after the test unless cancelled.
        collecting.cancel()
    }
}
