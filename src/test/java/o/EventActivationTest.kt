/*
 * Activates a PrireRoEvent through spanEventMapper with an in-memory database. It then checks that
 * eventRepository returns that event and that EventLockManager reads the event's event_lock
 * settings as enabled. The After hook clears EventHolder so the next test doesn't start with e9 as
 * the current event.
 */
package o

import androidx.room.Room
import app.EventHolder
import app.EventLockManager
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Activating an event makes it the event that the rest of the app reads (its lock settings among them). */
@RunWith(RobolectricTestRunner::class)
class EventActivationTest {
    @After
    fun tearDown() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun theActivatedEventIsTheCurrentOne() = runBlocking {
        AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // event_lock is enabled with a min_length of 4; only the enabled flag is checked here.
        val event = PrireRoEvent("e9", "p9", eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4)))

        ServiceLocator.spanEventMapper().activateEvent(event)

        // The repository's event is the activated one, matched by its eid.
        assertEquals("e9", ServiceLocator.eventRepository().event.eid)
        assertTrue(EventLockManager.isLockEnabled())
    }
}
