package o

import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveStreamWatchingTest {

    @Test
    fun watchingAStreamAnnouncesItAndLeavingStopsIt() = runBlocking {
        val backend = AppRunner.backend()
        backend.putLiveStream("e1", "s1", mapOf("state" to "LIVE"))
        val event = PrireRoEvent("e1", "p1").apply { nodeUrl = backend.url().removeSuffix("/") }
        val source = LiveStreamRemoteDataSource()

        assertTrue(source.getInteraction(event, "s1") is NetworkResult.Success)
        source.leaveStream(event, "s1")

        val stop = "POST /api/v1/eid/e1/live-stream/s1/stop-watching"
        AppRunner.waitUntil { stop in backend.requests() }
        assertTrue(backend.requests().contains("POST /api/v1/eid/e1/live-stream/s1/start-watching"))
        assertTrue(backend.requests().contains(stop))
    }

    @Test
    fun aStreamTheNodeDoesNotKnowComesBackAsAnErrorWithItsStatus() = runBlocking {
        val backend = AppRunner.backend()
        val event = PrireRoEvent("e1", "p1").apply { nodeUrl = backend.url().removeSuffix("/") }

        val result = LiveStreamRemoteDataSource().getInteraction(event, "missing")

        assertEquals(404, (result as NetworkResult.Error).httpCode)
    }
}
