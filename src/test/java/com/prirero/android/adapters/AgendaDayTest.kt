/*
 * Opens the agenda screen through AgendaDayPagesTest's openAgenda with a day's JSON rows, takes
 * its first AgendaDayFragment and checks that day's RecyclerView. The rows decide what each item
 * shows. A tap leads to SessionDetailsFragment, and the list opens at the row whose start_ts and
 * end_ts bracket the current time. SessionDetails keeps a null registration through a Parcel round
 * trip.
 */
package com.prirero.android.adapters

import android.app.Activity
import android.graphics.Rect
import android.os.Parcel
import android.view.View
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.fragments.agenda.AgendaDayFragment
import com.prirero.android.fragments.agenda.AgendaDayPagesTest.Companion.openAgenda
import com.prirero.android.offline.sessiondetails.SessionDetails
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offline agenda day as the agenda screen shows it: its rows from the event's JSON; a tap on a session opens its details. */
@RunWith(RobolectricTestRunner::class)
class AgendaDayTest {
    /**
     * The first row fills every field, including an end, a subtitle, a description with markup, a
     * registration, one tag and one image title. The second has only a start and a title, so the
     * adapter's handling of absent fields is covered too.
     */
    private val rows = """[
        {"row_type": "regular", "id": "s1", "start": "09:00", "end": "10:30", "title": "Keynote", "subtitle": "Hall A",
         "description": "<b>Opening</b> talk", "registered": true,
         "tags": [{"label": "Main", "font_color": "#FFFFFF", "background_color": "#1565C0"}],
         "inline_images": [{"title": "Ada Lovelace"}]},
        {"row_type": "regular", "id": "s2", "start": "11:00", "title": "Workshop"}
    ]"""

    /**
     * Each test opens its own agenda; the default is the two rows above.
     */
    private fun openDay(rows: String = this.rows) = openAgenda(rows).childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>().first().binding.recyclerView

    @Test
    fun dayShowsItsSessions() {
        val recycler = openDay()
        assertTrue(AppRunner.visibleTexts(recycler.context as Activity).containsAll(listOf("09:00", "10:30", "Keynote", "Hall A", "Main", "11:00", "Workshop")))
        // Row 0 has registered true, so its check mark shows; row 1 has no tags, so its tags
        // layout is gone.
        assertEquals(View.VISIBLE, recycler.getChildAt(0)!!.findViewById<View>(R.id.registeredCheck)!!.visibility)
        assertEquals(View.GONE, recycler.getChildAt(1)!!.findViewById<View>(R.id.tagsLayout)!!.visibility)
    }

    @Test
    fun tappingASessionOpensItsDetails() {
        val recycler = openDay()
        val activity = recycler.context as Activity
        recycler.getChildAt(0)!!.performClick()
        // The details fill in after navigation, so the wait covers both the screen and the
        // description with its markup removed, "<b>Opening</b> talk" becoming "Opening talk".
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is SessionDetailsFragment && "Opening talk" in AppRunner.visibleTexts(activity) }
        val texts = AppRunner.visibleTexts(activity)
        // The time line joins start, end and subtitle with a bullet, and the image title appears
        // under the Speakers heading.
        assertTrue(texts.toString(), texts.containsAll(listOf("Mon", "Keynote", "09:00 - 10:30 \u2022 Hall A", "Main", "Opening talk", "Speakers", "Ada Lovelace")))
    }

    @Test
    fun theListOpensAtTheSessionRunningNow() {
        val now = System.currentTimeMillis() / 1000
        // Thirty sessions that ran from two hours ago to one hour ago come first, so the running
        // session sits at adapter position 30, below the top screen of the list.
        val done = (1..30).joinToString("") { """{"row_type": "regular", "id": "d$it", "start": "08:00", "start_ts": ${now - 7200}, "end_ts": ${now - 3600}, "title": "A"},""" }
        val recycler = openDay("""[$done {"row_type": "regular", "id": "running", "start": "09:00", "start_ts": ${now - 60}, "end_ts": ${now + 60}, "title": "Keynote"}]""")
        // The running row started 60 s ago and ends in 60 s. It is expected to be on screen, which
        // needs the list to have scrolled to it; a position that was never laid out has no view
        // holder, and !! then fails the test.
        assertTrue(recycler.findViewHolderForAdapterPosition(30)!!.itemView.getGlobalVisibleRect(Rect()))
    }

    // The app hands the details to their screen in a Bundle that Robolectric never parcels, so the parcel is written here.
    @Test
    fun detailsKeepAnUnknownRegistrationThroughAParcel() {
        val parcel = Parcel.obtain()
        // Two arguments are passed as null; the copy read back must keep isUserRegistered null
        // rather than false.
        SessionDetails("s1", "Keynote", "Mon 12 June", "09:00", "Hall A", null, null, listOf("Ada"), listOf()).writeToParcel(parcel, 0)
        // Reading starts where the position points, so it is reset to the start after writing.
        parcel.setDataPosition(0)
        val read = SessionDetails.CREATOR.createFromParcel(parcel)
        assertNull(read.isUserRegistered)
        assertEquals(listOf("Ada"), read.speakers)
    }
}
