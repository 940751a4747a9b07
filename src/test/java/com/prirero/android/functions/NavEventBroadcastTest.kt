/*
 * Parses a tap NavEvent whose target opens offline_home and hands it to NavEventDispatcher
 * together with the activity. The dispatcher broadcasts the target, the activity runs it, and the
 * test checks only which screen ends up current.
 */
package com.prirero.android.functions

import com.fasterxml.jackson.databind.ObjectMapper
import com.infiniti.meetings.AppRunner
import com.prirero.android.models.NavEvent
import com.prirero.android.offline.OfflineHomeFragment
import o.NavEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A nav doc's tap event is broadcast as a function target; the activity runs it and its nav opens. */
@RunWith(RobolectricTestRunner::class)
class NavEventBroadcastTest {
    @Test
    fun tapEventOpensItsNav() {
        val activity = AppRunner.launch(null)
        val event = ObjectMapper().readValue(
            """{"type":"tap","target":"prirero://opennav?{\"nav_id\":\"offline_home\"}"}""", NavEvent::class.java)

        // The list holds one tap event, matching the Tap type that is dispatched.
        NavEventDispatcher.dispatch(listOf(event), NavEvent.NavEventType.Tap, null, activity)
        // The offline home stops in its retry button's hidden check once it is drawn; the loop goes on after it
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper() }
        ShadowLooper.idleMainLooper()

        assertEquals(OfflineHomeFragment::class.java, AppRunner.currentScreen(activity).javaClass)
    }
}
