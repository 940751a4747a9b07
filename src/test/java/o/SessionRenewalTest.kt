/*
 * Runs session renewal against a stub backend and checks what it does to stored events and to
 * local teardown broadcasts. setUp builds a fresh in-memory database, creates an API client from
 * NetworkModule.provider(), and registers a receiver that records every teardown intent. renew
 * stores an active event that points at the stub's url and runs renewCurrentSession. It then
 * drains the main looper so that broadcasts sent during renewal reach the receiver before the
 * asserts. renewals counts the renew requests that the backend logged for one event id.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.stubs.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SessionRenewalTest {
    private lateinit var backend: BackendServer
    private lateinit var db: PrireRoDB
    private lateinit var api: DatadogRUMUncaughtThrowableStrategy
    /**
     * Filled only by the receiver that setUp registers, and read after renew has idled the main
     * looper.
     */
    private val teardowns = mutableListOf<Intent>()

    @Before
    fun setUp() {
        backend = AppRunner.backend()
        val context: Context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        api = NetworkModule.provider()
            .create(DatadogRUMUncaughtThrowableStrategy::class.java)
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                teardowns.add(intent)
            }
        }, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
    }

    private fun renew(eid: String, authKey: String): Boolean = runBlocking {
        val mapper = SpanEventMapper(api, db)
        // removeSuffix drops the stub url's trailing slash, so the stored node url ends without
        // one.
        mapper.saveEvent(PrireRoEvent(eid, "p1", authKey = authKey, nodeUrl = backend.url().removeSuffix("/"), activeEvent = true))
        val useCase = SyncEventSessionUseCase(mapper, api, LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))
        // also returns renewal's Boolean unchanged while idling the looper after it.
        useCase.renewCurrentSession().also { ShadowLooper.idleMainLooper() }
    }

    private fun renewals(eid: String) = backend.requests().count { it == "POST /api/v1/eid/$eid/renew-session" }

    @Test
    fun aLiveSessionIsRenewedOnce() {
        // openSession yields a key that the stub accepts, so exactly one renew request is made,
        // the event stays stored and no teardown is sent.
        assertTrue(renew("live", backend.openSession("live")))
        assertEquals(1, renewals("live"))
        assertEquals(listOf("live"), runBlocking { db.appDao().getAllEvents().map { it.eid } })
        assertTrue(teardowns.isEmpty())
    }

    @Test
    fun threeUnauthorizedAnswersCloseTheEvent() {
        // This key was never opened on the stub, and the test expects three renew attempts, then
        // no stored events and one teardown whose extra asks for the landing screen.
        assertFalse(renew("expired", "revoked-key"))
        assertEquals(3, renewals("expired"))
        assertTrue(runBlocking { db.appDao().getAllEvents() }.isEmpty())
        assertEquals(1, teardowns.size)
        assertTrue(teardowns[0].getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false))
    }

    @Test
    fun aTornDownEventIsNoLongerCurrent() = runBlocking {
        val mapper = SpanEventMapper(api, db)
        mapper.activateEvent(PrireRoEvent("gone", "p1", nodeUrl = backend.url().removeSuffix("/")))
        // Expected to return 0 here. Afterwards the mapper has no current event and the shared
        // EventHolder reports none initialized.
        assertEquals(0, mapper.teardownCurrentEvent())
        assertEquals(listOf(null, false, false), listOf(mapper.currentEvent, mapper.hasEvent(), app.EventHolder.getInstance().isEventInitialized))
    }
}
