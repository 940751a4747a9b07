/*
 * Builds a call engine with detectLongTask, feeds it camera and screen streams through
 * CallSessionListener, and reads the participant pairs that ConversationDetailsViewModel derives
 * from it. The user comes from the event, which is set both on the span event mapper and on
 * EventHolder; the holder is cleared in finally. The engine's combinedItems flow is collected in
 * the engine's scope during the whole check. The test waits for both the engine and the model
 * before asserting order and names.
 */
package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.opentok.android.Connection
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A conversation's details list the app's call participants: the user first, then the camera streams by name; screen shares are left out. */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailsParticipantsTest {
    @Test
    fun listsTheUserFirstThenTheCallsCameraStreams() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val event = PrireRoEvent("e1", "p1", user = mutableMapOf("_id" to "u1", "fname" to "Max", "lname" to "Mo"))
        ServiceLocator.spanEventMapper().event = event
        app.EventHolder.getInstance().prireRoEvent = event
        try {
            participantsListed()
        } finally {
            app.EventHolder.getInstance().prireRoEvent = null // the holder outlives the test
        }
    }

    private fun participantsListed() {
        val engine = detectLongTask()
        // the call screen's list, which names the participants
        val screen = engine.scope.launch { engine.combinedItems.collect {} }
        // The session is only passed along as the first argument of onStreamReceived.
        val session = Session(RuntimeEnvironment.getApplication(), "key", "s1")
        val listener = CallSessionListener(engine)
        val model = ConversationDetailsViewModel(task = engine)
        var names: List<Pair<String, String>> = emptyList()
        // observeForever needs no lifecycle owner, so every emission lands in names.
        model.participants.observeForever { names = it }

        // The connection data is JSON whose id and name become the pair's first and second values,
        // here u2 and Ann Lee.
        listener.onStreamReceived(session, Stream(Connection("c2", """{"id":"u2","name":"Ann Lee"}"""), "st2",
                Stream.StreamVideoType.StreamVideoTypeCamera, true, true))
        // A screen-share stream, which must not show up in names.
        listener.onStreamReceived(session, Stream(Connection("c3", """{"id":"u3","name":"Bo Screen"}"""), "st3",
                Stream.StreamVideoType.StreamVideoTypeScreen, false, true))
        // Waits until the engine holds two pairs and the model has emitted two names, since both
        // update asynchronously.
        AppRunner.waitUntil { engine.pairs.value.size == 2 && names.size == 2 }

        // u1 is the user's _id from the event, listed ahead of the stream participants.
        assertEquals(listOf("u1", "u2"), names.map { it.first })
        assertEquals("Ann Lee", names[1].second)
        // Stops the collection started above so it doesn't outlive the check.
        screen.cancel()
    }
}
