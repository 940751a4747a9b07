/*
 * Checks that the agenda's header follows the connectivity check: online after opening, offline
 * when the info endpoint fails once, and online again on the next check. The test opens the agenda
 * with a one-day inline source, then points the current event at the test backend so the check
 * calls it. The shows helper pumps the looper until a header text appears.
 */
package com.prirero.android.fragments.agenda

import app.EventHolder
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.Localizer
import o.OfflineSession
import o.ServiceLocator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The agenda's offline banner follows the connectivity monitor: the online header, the offline one while the server does not answer its check. */
@RunWith(RobolectricTestRunner::class)
class AgendaOfflineBannerTest {
    /** Runs the main looper, its clock advancing (the check waits half a second first), until the text shows. */
    private fun shows(activity: android.app.Activity, text: String) {
        // Up to 100 rounds, each advancing the main looper by 50 ms, give the check about 5
        // seconds of looper time. The helper returns early once the text is visible, and otherwise
        // returns after the last round, leaving the caller's assertion to fail.
        for (i in 0 until 100) {
            if (text in AppRunner.visibleTexts(activity)) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The short real sleep lets work off the main thread, such as the network check,
            // finish and post its result back.
            Thread.sleep(20)
        }
    }

    @Test
    fun bannerShowsTheConnectionState() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"agenda","navtype":"agenda_nav","title":"Agenda","ds":{"type":"ENUM","source":{"days":["Mon 12"],"indices":[{"start":0,"limit":50}]}}}""",
            NavDoc::class.java)
        NavHostFragment.findNavController(AppRunner.currentScreen(activity)).navigate(R.id.to_fragment_agenda, bundleOf(NavFragment.ARG_NAV_DOC to doc))
        // Both header texts are looked up through the localizer, so the test matches whatever
        // language resources are loaded.
        val online = Localizer.localize("offline.header.online")
        val offline = Localizer.localize("offline.header.offline")
        AppRunner.waitUntil { online in AppRunner.visibleTexts(activity) }
        assertTrue(online in AppRunner.visibleTexts(activity))

        // The server fails the connection check: offline; once it answers again, online.
        val backend = AppRunner.backend()
        // nodeUrl points the event at the backend, with the trailing slash trimmed, so the check
        // reaches api/v1/info there.
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply { nodeUrl = backend.url().trimEnd('/') }
        try {
            // Only one request fails with 503. The next check gets a normal answer, which is what
            // brings the online header back.
            backend.failNext("api/v1/info", 503, 1)
            OfflineSession.getEventChannel().checkConnection()
            shows(activity, offline)
            assertTrue(offline in AppRunner.visibleTexts(activity))
            assertFalse(online in AppRunner.visibleTexts(activity))
            // A second check, now answered normally, should switch the header back.
            OfflineSession.getEventChannel().checkConnection()
            shows(activity, online)
            assertTrue(online in AppRunner.visibleTexts(activity))
        } finally {
            // The event holder is shared across tests, so the event is cleared even when an
            // assertion above fails.
            EventHolder.getInstance().prireRoEvent = null
        }
    }
}
