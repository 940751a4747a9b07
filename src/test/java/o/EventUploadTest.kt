/*
 * Uploads one analytics event with BackendAnalyticsTracker twice. The first time the current
 * event's nodeUrl points at a loopback address on port 1; the second time it points at a host
 * under the reserved .invalid domain, which never resolves. Offline events are read back from the
 * in-memory database under e7-p1, the event's two ids joined by a dash. Only the second attempt
 * may leave an event there.
 */
package o

import androidx.room.Room
import app.BackendAnalyticsTracker
import app.EventHolder
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A direct upload that can't resolve its host keeps the event as an offline event; any other failure drops it. */
@RunWith(RobolectricTestRunner::class)
class EventUploadTest {
    @After
    fun tearDown() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun onlyAnUnresolvedHostKeepsTheEvent() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        ServiceLocator.database = db
        val event = PrireRoAnalyticsEvent("video", "stream1", "live_stream", jitter = 0)
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e7", "p1", nodeUrl = "http://127.0.0.1:1")
        BackendAnalyticsTracker().uploadEvent(event, "/analytics")
        // The failed upload to the loopback address stores nothing; orEmpty covers a missing row.
        assertEquals(emptyList<Any>(), db.appDao().getAnalyticsEvents("e7-p1")?.events.orEmpty())

        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e7", "p1", nodeUrl = "http://analytics.invalid")
        BackendAnalyticsTracker().uploadEvent(event, "/analytics")
        val stored = db.appDao().getAnalyticsEvents("e7-p1")!!.events.single()
        // The stored map keeps the event's document id, stream1, and carries offline_event set to
        // true.
        assertEquals(listOf("stream1", true), listOf(stored["document_id"], stored["offline_event"]))
    }
}
