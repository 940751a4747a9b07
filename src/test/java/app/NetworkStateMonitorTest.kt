/*
 * Drives a monitor the app's factory builds through Robolectric's shadow ConnectivityManager and
 * the test backend. Network callbacks switch it between Connected and Disconnected at once, while
 * a failed info request sets ServerUnreachable, which only a later successful check clears. The
 * event holder's current event supplies the URL the check calls, so it is set before checking and
 * cleared after each test.
 */
package app

import android.net.ConnectivityManager
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.TimeUnit
import o.ConnectivityAwareFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

/** The monitor follows the default network, and marks the server unreachable while its info endpoint fails. */
// A rules test on a monitor the app's factory builds: o.OfflineSession's one loses its network callback after the test that made it (Robolectric); the agenda's banner shows its state (AgendaOfflineBannerTest); its broadcast stops at a hidden action (NetworkStateMonitor.kt:114).
@RunWith(RobolectricTestRunner::class)
class NetworkStateMonitorTest {
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    private val backend = AppRunner.backend()
    /**
     * The cast requires that the factory's product is a NetworkStateMonitor; each test instance
     * builds its own, so it registers its own callback.
     */
    private val monitor = ConnectivityAwareFactory() as NetworkStateMonitor
    /**
     * single() throws unless exactly one callback is registered, so a monitor that registers none,
     * or a leftover one, fails the test here.
     */
    private val callback get() = shadowOf(connectivity).networkCallbacks.single()
    private val network = ShadowNetwork.newInstance(1)

    @After
    fun clearEvent() {
        EventHolder.getInstance().prireRoEvent = null
    }

    /** Runs the main looper, its clock advancing (the check waits half a second first), until the state is reached. */
    private fun awaitState(state: ConnectionState) {
        // Up to 100 rounds of 50 ms looper time and 20 ms real sleep for the request thread: about
        // 5 s of looper time and 2 s of wall time before the assertion below fails.
        for (i in 0 until 100) {
            if (monitor.observeState().value == state) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(state, monitor.observeState().value)
    }

    @Test
    fun losingAndRegainingTheNetwork() {
        assertEquals(ConnectionState.Connected, monitor.observeState().value)
        // onLost is handled without running the looper: the state is Disconnected straight away.
        callback.onLost(network)
        assertEquals(ConnectionState.Disconnected, monitor.observeState().value)
        callback.onAvailable(network)
        assertEquals(ConnectionState.Connected, monitor.observeState().value)
    }

    @Test
    fun unreachableServerStaysSoUntilItAnswers() {
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply { nodeUrl = backend.url().trimEnd('/') }
        // Only one request fails with 503, so the check that regaining the network triggers
        // succeeds.
        backend.failNext("api/v1/info", 503, 1)
        monitor.checkConnection()
        awaitState(ConnectionState.ServerUnreachable)

        callback.onLost(network)
        // Losing the network must not replace ServerUnreachable with Disconnected.
        assertEquals(ConnectionState.ServerUnreachable, monitor.observeState().value)
        callback.onAvailable(network)
        awaitState(ConnectionState.Connected)
    }
}
