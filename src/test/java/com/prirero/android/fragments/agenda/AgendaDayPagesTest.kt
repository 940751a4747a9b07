/*
 * Runs the agenda screen of an offline event in Robolectric and checks its day pages, day picker
 * and returned filters. Every test first calls openAgenda. It launches the app and swaps in an
 * in-memory database. It turns on the offline-mode flag and gives the event mapper an event whose
 * offline agenda holds sessions for day key "0" only. It then navigates to the agenda with a
 * two-day ENUM nav doc and waits for the first row. The tests then read the child
 * AgendaDayFragment pages, the FlCalendarView picker, the ViewPager, or the fragment's filters
 * after a result is written to its back stack entry.
 */
package com.prirero.android.fragments.agenda

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.AppComponents
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.FlCalendarView

/** An offline event's agenda: the pager shows each day of the calendar with its sessions from the event's offline agenda. */
@RunWith(RobolectricTestRunner::class)
class AgendaDayPagesTest {
    companion object {
        /** Opens an offline event's two-day agenda, the first day with these rows, as the app's navigation opens it. */
        fun openAgenda(rows: String = """[{"row_type": "regular", "id": "s1", "start": "09:00", "title": "Keynote"}]"""): AgendaNavFragment {
            val activity = AppRunner.launch(null)
            // The database is replaced only after launch, so it is built on the running activity,
            // and the agenda opened below reads this empty in-memory one.
            ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
            // Sets manifest.offline-mode.enabled.android to true. The rows asserted later exist
            // only in the event's offlineAgenda, so seeing them shows that this path was taken.
            AppComponents.featureSettings().updateConfiguration(null, mapOf("manifest" to mapOf("offline-mode" to mapOf("enabled" to mapOf("android" to true)))))
            val mapper = ObjectMapperFactory.getObjectMapper()
            // agendaSessions has the key "0" and nothing else. The second day therefore has no
            // sessions, which the no-data test relies on. The rows JSON is parsed into a plain
            // List of maps.
            ServiceLocator.spanEventMapper().event = PrireRoEvent("e1", "p1", offlineAgenda = mapOf("agendaSessions" to mapOf("0" to
                mapper.readValue(rows, List::class.java))))
            // Two days and two index ranges (start 0, limit 50 and start 50, limit 50), one for
            // each day, giving the pager its two pages.
            val doc = mapper.readValue("""{"_id": "agenda", "navtype": "agenda_nav", "title": "Agenda", "ds": {"type": "ENUM", "source":
                {"days": ["Mon 12", "Tue 13"], "indices": [{"start": 0, "limit": 50}, {"start": 50, "limit": 50}]}}}""", NavDoc::class.java)
            NavHostFragment.findNavController(AppRunner.currentScreen(activity)!!).navigate(R.id.to_fragment_agenda, Bundle().apply { putSerializable(NavFragment.ARG_NAV_DOC, doc) })
            // Waiting for "Keynote" makes sure the first page has loaded before any test reads
            // adapters or views.
            AppRunner.waitUntil { "Keynote" in AppRunner.visibleTexts(activity) }
            return AppRunner.currentScreen(activity) as AgendaNavFragment
        }
    }

    @Test
    fun theFirstDayShowsItsOfflineSessions() {
        // The first AgendaDayFragment is Monday's page. single() fails unless the paging snapshot
        // holds exactly one item.
        val day = openAgenda().childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>().first()
        assertEquals("s1", day.pagingAdapter.snapshot().items.single().id)
        // getGlobalVisibleRect returns true only when the recycler's first child is laid out and
        // at least partly visible.
        assertTrue("the row is laid out on screen", day.binding.recyclerView.getChildAt(0)?.getGlobalVisibleRect(Rect()) == true)
    }

    @Test
    fun aSessionWithoutARowTypeShowsAsARegularRow() {
        val agenda = openAgenda("""[{"id": "s1", "start": "09:00", "title": "Keynote"}]""")
        assertTrue("the row without a row_type is shown", "Keynote" in AppRunner.visibleTexts(agenda.requireActivity()))
    }

    @Test
    fun aDayMissingFromTheOfflineAgendaShowsNoData() {
        val days = openAgenda().childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>()
        // The second page can finish after the first, so the test polls before it compares both
        // visibilities in page order.
        AppRunner.waitUntil { days.any { it.binding.noDataDescription.visibility == View.VISIBLE } }
        assertEquals(listOf(View.GONE, View.VISIBLE), days.map { it.binding.noDataDescription.visibility })
    }

    @Test
    fun pickingADayInTheDayStripShowsItsPage() {
        val view = openAgenda().requireView()
        val picker = view.findViewById<FlCalendarView>(R.id.flCalendar)!!
        // Both view holders must already exist, so both day cells are bound.
        assertEquals(listOf("Mon 12", "Tue 13"), (0..1).map { picker.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.day)!!.text.toString() })
        // A click on position 1 must move the pager and the picker's selectedIndex together.
        picker.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, view.findViewById<ViewPager>(R.id.sessions_pager)!!.currentItem)
        assertEquals(1, picker.selectedIndex)
    }

    @Test
    fun theFiltersHandedBackNarrowTheAgenda() {
        val agenda = openAgenda()
        val options = listOf("ai" to true, "web" to false).map { (value, selected) ->
            FilterCategory.FilterOption().apply { this.value = value; isSelected = selected }
        }
        val category = FilterCategory().apply { label = "Track"; this.options = options }
        // Writing the category list under FILTERS_CATEGORY_ARG to the current back stack entry
        // hands back the filters screen's result. One idle lets the observer run. Only selected
        // options are kept: "web" is dropped, giving Track → [ai].
        agenda.findNavController().currentBackStackEntry!!.savedStateHandle[AgendaFiltersFragment.FILTERS_CATEGORY_ARG] = arrayListOf(category)
        ShadowLooper.idleMainLooper()
        assertEquals(mapOf("Track" to listOf("ai")), agenda.filters)
    }
}
