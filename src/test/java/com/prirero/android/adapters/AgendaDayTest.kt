package com.prirero.android.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetails
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import android.os.Parcel
import org.junit.Assert.assertNull
import com.prirero.android.utils.ObjectMapperFactory
import androidx.room.Room
import com.prirero.android.domain.db.PrireRoDB
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** An offline agenda day: its rows from the event's JSON rendered by the day adapter; a tap on a session opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class AgendaDayTest {
    private val rows = """[
        {"row_type": "regular", "id": "s1", "start": "09:00", "end": "10:30", "title": "Keynote", "subtitle": "Hall A",
         "description": "<b>Opening</b> talk", "registered": true,
         "tags": [{"label": "Main", "font_color": "#FFFFFF", "background_color": "#1565C0"}],
         "inline_images": [{"title": "Ada Lovelace"}]},
        {"row_type": "regular", "id": "s2", "start": "11:00", "title": "Workshop"}
    ]"""

    @Before
    fun openDatabase() {
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
    }

    private fun showDay(activity: Activity, rows: String = this.rows): RecyclerView {
        val list: List<BaseAgendaRowInfo> = ObjectMapperFactory.getObjectMapper().readValue(rows, object : TypeReference<List<BaseAgendaRowInfo>>() {})
        val adapter = AgendaDayRecyclerAdapter(true, "Mon 12 June")
        val recycler = RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        Navigation.setViewNavController(recycler, host.navController)
        activity.addContentView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        adapter.submitData(activity.lifecycle, PagingData.from(list))
        AppRunner.waitUntil { recycler.childCount == 2 }
        return recycler
    }

    @Test
    fun dayShowsItsSessions() {
        val recycler = showDay(AppRunner.launch(null))
        val texts = AppRunner.visibleTexts(recycler.context as Activity)
        assertTrue(texts.containsAll(listOf("09:00", "10:30", "Keynote", "Hall A", "Main", "11:00", "Workshop")))
        assertEquals(View.VISIBLE, recycler.getChildAt(0)!!.findViewById<View>(R.id.registeredCheck)!!.visibility)
        assertEquals(View.GONE, recycler.getChildAt(1)!!.findViewById<View>(R.id.tagsLayout)!!.visibility)
    }

    @Test
    fun tappingASessionOpensItsDetails() {
        val activity = AppRunner.launch(null)
        val recycler = showDay(activity)
        recycler.getChildAt(0)!!.performClick()
        ShadowLooper.idleMainLooper()
        (recycler.parent as ViewGroup).removeView(recycler)
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is SessionDetailsFragment && "Keynote" in AppRunner.visibleTexts(activity) }

        val texts = AppRunner.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mon", "June", "Keynote", "09:00 - 10:30 \u2022 Hall A", "Main", "Opening talk", "Speakers", "Ada Lovelace")))
    }

    @Test
    fun theSessionRunningNowIsTheCurrentOne() {
        val now = System.currentTimeMillis() / 1000
        val recycler = showDay(AppRunner.launch(null), """[
            {"row_type": "regular", "id": "done", "start": "08:00", "start_ts": ${now - 7200}, "end_ts": ${now - 3600}, "title": "A"},
            {"row_type": "regular", "id": "running", "start": "09:00", "start_ts": ${now - 60}, "end_ts": ${now + 60}, "title": "B"}
        ]""")
        assertEquals("running", (recycler.adapter as AgendaDayRecyclerAdapter).findCurrentOrNextSessionId())
    }

    @Test
    fun detailsKeepAnUnknownRegistrationThroughAParcel() {
        val parcel = Parcel.obtain()
        SessionDetails("s1", "Keynote", "Mon 12 June", "09:00", "Hall A", null, null, listOf("Ada"), listOf()).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = SessionDetails.CREATOR.createFromParcel(parcel)
        assertNull(read.isUserRegistered)
        assertEquals(listOf("Ada"), read.speakers)
    }
}
