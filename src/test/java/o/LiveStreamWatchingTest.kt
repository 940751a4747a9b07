/*
 * Checks that getInteraction, pointed at the stub backend through the event's nodeUrl, turns a
 * stream id the backend does not know into a NetworkResult.Error that keeps the 404 status.
 */
package o

import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveStreamWatchingTest {

    @Test
    fun aStreamTheNodeDoesNotKnowComesBackAsAnErrorWithItsStatus() = runBlocking {
        val backend = AppRunner.backend()
        // removeSuffix drops the backend url's trailing slash, so nodeUrl has none.
        val event = PrireRoEvent("e1", "p1").apply { nodeUrl = backend.url().removeSuffix("/") }

        val result = LiveStreamRemoteDataSource().getInteraction(event, "missing")

        assertEquals(404, (result as NetworkResult.Error).httpCode)
    }
}
