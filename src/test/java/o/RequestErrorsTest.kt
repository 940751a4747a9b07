/*
 * Builds SpanEventMapper over an in-memory Room database and an api interface from NetworkModule's
 * provider. It checks how query and load wrap stub backend answers in NetworkResult.
 */
package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import com.prirero.stubs.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestErrorsTest {
    private lateinit var backend: BackendServer
    private lateinit var mapper: SpanEventMapper

    @Before
    fun setUp() {
        backend = AppRunner.backend()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        val api = NetworkModule.provider()
            .create(DatadogRUMUncaughtThrowableStrategy::class.java)
        mapper = SpanEventMapper(api, db)
    }

    @Test
    fun answersAreDecodedOrEndInTheErrorBranch() = runBlocking {
        backend.putDocument("docs/good", """{"title":"Agenda"}""")
        // Truncated JSON, so only decoding can fail on this document.
        backend.putDocument("docs/bad", """{"title":""")
        backend.putDocument("docs/down", """{"title":"Agenda"}""")
        backend.failNext("docs/down", 500, 1)

        // query decodes the body into a map of its fields.
        assertEquals(NetworkResult.Success(mapOf("title" to "Agenda")), mapper.query(backend.url() + "docs/good"))
        val bad = mapper.query(backend.url() + "docs/bad")
        // A decoding failure comes back as an Error with no HTTP code.
        assertTrue(bad is NetworkResult.Error && bad.httpCode == null)
        val down = mapper.load(backend.url() + "docs/down")
        // load on a 500 answer gives an Error carrying 500.
        assertTrue(down is NetworkResult.Error && down.httpCode == 500)
        // failNext covered one request only, so repeating the load decodes the document.
        assertEquals(NetworkResult.Success(mapOf("title" to "Agenda")), mapper.load(backend.url() + "docs/down"))
    }
}
