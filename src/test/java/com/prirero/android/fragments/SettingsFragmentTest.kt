/*
 * Opens the settings screen through the nav graph with a current event set, then checks that it
 * builds no preference entries and paints a white background.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.navigation.fragment.NavHostFragment
import app.EventHolder
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app settings of the current event open from the nav graph. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun leaveEvent() {
        // The event holder is a shared singleton. Clearing the event set in the test keeps it from
        // reaching other tests.
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun settingsScreenOpens() {
        val activity = AppRunner.launch(null)
        // An event is set before navigating so the settings screen has a current event to read.
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1")
        NavHostFragment.findNavController(AppRunner.currentScreen(activity)).navigate(R.id.to_fragment_settigns)
        // Navigation commits the fragment on the main looper. Idling it lets the screen reach its
        // view before the checks.
        ShadowLooper.idleMainLooper()

        val screen = AppRunner.currentScreen(activity) as SettingsFragment
        // an event without a lock has no lock code entry
        assertEquals(0, screen.preferenceScreen.preferenceCount)
        assertEquals(Color.WHITE, (screen.requireView().background as ColorDrawable).color)
    }
}
