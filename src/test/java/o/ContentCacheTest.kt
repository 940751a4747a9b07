package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCacheTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }


    @Test
    fun fetchedRowsAreFlattenedAndStoredForTheActiveEvent() = runBlocking {
        val backend = AppRunner.backend()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        val api = NetworkModule.provider()
            .create(DatadogRUMUncaughtThrowableStrategy::class.java)
        val mapper = SpanEventMapper(api, db)
        val event = PrireRoEvent("e1", "p1", nodeUrl = backend.url().removeSuffix("/"))
        mapper.activateEvent(event)
        backend.putDocument("api/v1/docs/home", """{"response":{"rows":[{"id":"a","value":{"title":"Welcome"}}]}}""")
        val url = backend.url() + "api/v1/docs/home"
        val body = mapOf<String, Any>("lang" to "en")

        val text = mapper.fetchText("POST", url, body, emptyMap<String, String>(), false)

        assertEquals("""[{"id":"a","value":{"title":"Welcome"},"title":"Welcome"}]""", text)
        assertEquals(text, db.appDao().getResponse(url, body.hashCode(), "e1-p1")?.responseJson)
        assertEquals("e1", db.appDao().getActiveEvent()?.eid)
    }
}
