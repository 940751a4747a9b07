package com.prirero.android.modules.meeting

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.EventHolder
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.MeetingNavPresenter
import dialog.IntervalTimePickerDialog
import o.NavArguments
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone

/**
 * The fresh new meeting form shows none of the location section, the suggestions' labels, chevron or progress bars
 * (showLocationSuggestionsLoading shows the section once duration, start and participants are known). Its date
 * picker gives the presenter the picked day, also west of UTC, and leads to the time picker, in the event's slots
 * (30 minutes by default). The picked time's text stops at an emptied date pattern (NewMeetingNavUi.kt:808), and a
 * duration item renders through RenderValues, which resolves a hidden class while an event is open
 * (RenderValues.kt:224), so durations stay empty.
 */
@RunWith(RobolectricTestRunner::class)
class NewMeetingTest {
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @After
    fun closeEvent() {
        EventHolder.getInstance().prireRoEvent = null
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
    }

    @Test
    fun pickedDateOpensTheTimePickerInSlots() {
        // West of UTC, where the picker's UTC midnight is still the day before
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(-5))
        AppRunner.backend()
        val now = System.currentTimeMillis() / 1000
        EventHolder.getInstance().prireRoEvent =
            PrireRoEvent("e1", "p1", eventDescription = mapOf("start_time" to now, "end_time" to now + 40 * 86400))
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"nav_newmeeting","navtype":"newmeeting_nav","search_on_demand":true,
               "durations":{"ds":{"type":"enum","source":[]}}}""", NavDoc::class.java
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_new_meeting)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavArguments.create(doc, false, true, true, false))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup()
        val activity = controller.get()
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is NewMeetingNavUi }
        val screen = AppRunner.currentScreen(activity) as NewMeetingNavUi
        // The fresh form shows the title field but none of the location section, the suggestions' labels, the
        // show-more chevron or the progress bars before anything is picked
        val form = screen.requireView()
        assertTrue(form.findViewById<View>(R.id.titleTextInputLayout)!!.isShown)
        for (id in listOf(R.id.noLocationsErrorTv, R.id.alternativeTimeslotsLabelTv, R.id.showMoreLocationsTv,
                R.id.showMoreChevron, R.id.locationsProgressBar, R.id.createProgressBar,
                R.id.participantsSearchProgress, R.id.locationsHeaderTv, R.id.customLocationLabelTv,
                R.id.locationTextInputLayout, R.id.locationsContainerList, R.id.locationsBg)) {
            assertFalse(screen.resources.getResourceEntryName(id), form.findViewById<View>(id)!!.isShown)
        }
        // Back from the background, the title field still has one watcher of the form's, not two
        val title = form.findViewById<TextInputLayout>(R.id.titleTextInputLayout)!!.editText!!
        val watchers = shadowOf(title).watchers.size
        controller.pause().stop().start().resume()
        assertEquals(watchers, shadowOf(title).watchers.size)

        screen.requireView().findViewById<View>(R.id.selectDateButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        val datePicker = screen.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // A later month before the event's end can be shown
        val month = datePicker.requireDialog().findViewById<TextView>(com.google.android.material.R.id.month_navigation_fragment_toggle)!!
        val firstMonth = month.text.toString()
        datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.month_navigation_next)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertNotEquals(firstMonth, month.text.toString())
        datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The presenter is given the picked day
        val picked = DateTime(datePicker.selection as Long, DateTimeZone.UTC)
        assertEquals(picked.dayOfMonth, MeetingNavPresenter::class.java.getDeclaredField("day")
            .apply { isAccessible = true }.getInt(screen.presenter))
        val timePicker = ShadowDialog.getLatestDialog() as IntervalTimePickerDialog
        assertTrue(timePicker.isShowing)
        assertEquals(30, timePicker.minuteInterval)
    }
}
