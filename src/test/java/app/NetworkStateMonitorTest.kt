package app

import android.content.Context
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.infiniti.meetings.AppRunner
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The monitor follows the default network, and marks the server unreachable while its info endpoint fails. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateMonitorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private var serverUp = true
    private val requested = mutableListOf<String>()
    private val info = object : InfoService {
        override suspend fun getInfo(url: String): ResponseBody {
            requested += url
            if (!serverUp) throw IOException("unreachable")
            return "{}".toResponseBody()
        }
    }
    private val events = EventHolder()
    private val monitor = NetworkStateMonitor(connectivity, events, info, LocalBroadcastManager.getInstance(context), scope)
    private val callback get() = shadowOf(connectivity).networkCallbacks.single()
    private val network = ShadowNetwork.newInstance(1)

    @After
    fun stop() = scope.cancel()

    private fun awaitState(state: ConnectionState) {
        AppRunner.waitUntil { monitor.observeState().value == state }
        assertEquals(state, monitor.observeState().value)
    }

    @Test
    fun losingAndRegainingTheNetwork() {
        assertEquals(ConnectionState.Connected, monitor.observeState().value)
        callback.onLost(network)
        assertEquals(ConnectionState.Disconnected, monitor.observeState().value)
        callback.onAvailable(network)
        assertEquals(ConnectionState.Connected, monitor.observeState().value)
    }

    @Test
    fun unreachableServerStaysSoUntilItAnswers() {
        events.prireRoEvent = PrireRoEvent("e1", "p1").apply { nodeUrl = "http://127.0.0.1:9" }
        serverUp = false
        monitor.checkConnection()
        awaitState(ConnectionState.ServerUnreachable)
        assertEquals("http://127.0.0.1:9/api/v1/info", requested.single())

        callback.onLost(network)
        assertEquals(ConnectionState.ServerUnreachable, monitor.observeState().value)
        serverUp = true
        callback.onAvailable(network)
        awaitState(ConnectionState.Connected)
    }
}
