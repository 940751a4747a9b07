/*
 * Builds SpanEventMapper over an in-memory Room database and an api interface from NetworkModule's
 * provider, and activates an event on the stub backend. It then collects EventFetchCoroutine flows
 * for one document. Each load is a fresh flow, and the sequence checks that a failed fetch falls
 * back to the stored rows while a later success replaces them.
 */
package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineCacheTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }


    /**
     * Server body in the rows shape the fetch reads, where each row has an id and a value object.
     */
    private fun rows(title: String) = """{"response":{"rows":[{"id":"a","value":{"title":"$title"}}]}}"""

    /**
     * The expected emission is one list with one row that keeps id and value and also gains the
     * value's title at top level.
     */
    private fun shown(title: String) = listOf(listOf(mapOf("id" to "a", "value" to mapOf("title" to title), "title" to title)))

    @Test
    fun storedContentShowsWhileTheServerFailsAndIsRefreshedAfter() = runBlocking {
        val backend = AppRunner.backend()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        val api = NetworkModule.provider()
            .create(DatadogRUMUncaughtThrowableStrategy::class.java)
        val mapper = SpanEventMapper(api, db)
        mapper.activateEvent(PrireRoEvent("e2", "p1", nodeUrl = backend.url().removeSuffix("/")))
        val url = backend.url() + "api/v1/docs/agenda"
        val load = { flow(EventFetchCoroutine(false, mapper, url, mapOf("lang" to "en"), EventMapListTypeReference(), emptyMap())) }

        backend.putDocument("api/v1/docs/agenda", rows("Keynote"))
        assertEquals(shown("Keynote"), load().toList())

        backend.putDocument("api/v1/docs/agenda", rows("Lunch"))
        // failNext makes only the next request to this path answer 503, so the second load fails
        // and the third succeeds.
        backend.failNext("api/v1/docs/agenda", 503, 1)
        // The server already holds Lunch, but the failed fetch still emits the stored Keynote
        // rows.
        assertEquals(shown("Keynote"), load().toList())
        assertEquals(shown("Lunch"), load().toList())
    }
}
