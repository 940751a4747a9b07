/*
 * Checks analytics buffering against an in-memory Room database and the test backend. The current
 * event points its node at the backend and names the upload path, the first upload to that path is
 * made to fail, and the rows stored under e7-p1 are compared with what the backend received. Order
 * matters: the failure is armed before the offline home screen opens, so its view event stays
 * stored after the rejected POST, and the next tracked event then gets both uploaded.
 */
package app

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.runBlocking
import o.EventTracker
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A screen's view event is stored and posted to the event's analytics path; a failed upload keeps it for the next one, and the table is emptied after an upload. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest {
    @After
    fun tearDown() {
        // EventHolder's event is process-wide; clearing it keeps this node and path out of later
        // tests.
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun viewEventsAreStoredAndUploaded() {
        val backend = AppRunner.backend()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // The app reads its database from ServiceLocator, so the in-memory one is put there before
        // anything tracks.
        ServiceLocator.database = db
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e7", "p1", nodeUrl = backend.url().removeSuffix("/"),
            analyticsEndpoint = "/api/v1/eid/e7/analytics")
        // Only the next single request to this path gets 503, so the first upload fails and a
        // later one succeeds.
        backend.failNext("api/v1/eid/e7/analytics", 503, 1)
        // A lambda so each call re-reads the table; a missing row counts as an empty list.
        val stored = { runBlocking { db.appDao().getAnalyticsEvents("e7-p1")?.events.orEmpty() } }

        // The offline home tracks its view when resumed and stops in its retry button's hidden check once it is drawn
        assertThrows(RuntimeException::class.java) {
            AppRunner.launch("intent:#Intent;i.NAV_DIRECTIONS_ID=${R.id.to_fragment_offline_home};end")
        }
        // Waits for both the stored row and the rejected POST, so the asserts see the state after
        // the failed upload.
        AppRunner.waitUntil { stored().isNotEmpty() && "POST /api/v1/eid/e7/analytics" in backend.requests() }
        assertTrue("POST /api/v1/eid/e7/analytics" in backend.requests())
        // single() proves the failed upload left exactly one stored event.
        assertEquals("offline_home", stored().single()["document_id"])

        EventTracker.instance.track(PrireRoAnalyticsEvent("video", "stream1", "live_stream", jitter = 0))
        // Waits until the backend holds both events and the local table has been emptied.
        AppRunner.waitUntil { backend.analyticsEvents("e7").size == 2 && stored().isEmpty() }
        // The event kept from the failed upload reaches the backend ahead of the new one.
        assertEquals(listOf("offline_home", "stream1"), backend.analyticsEvents("e7").map { (it as Map<*, *>)["document_id"] })
        assertEquals(emptyList<Any>(), stored())
    }
}
