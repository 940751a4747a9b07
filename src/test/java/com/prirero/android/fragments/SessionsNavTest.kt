/*
 * Opens a sessions nav from an inline doc and checks its day pages, its search and its day filter.
 * The doc holds three sessions over days 1 and 2. openSessions() launches the app, swaps in an
 * in-memory database and parses the doc. It then sets the doc's navtype field to page by
 * reflection, navigates to the sessions fragment with the doc as its argument, and waits until
 * Keynote shows. The day key drives both the page titles and the filter's choices. The filter
 * tests work through FilterFragment with the screen's filtersDocument, then check the sessions
 * screen again.
 */
package com.prirero.android.fragments

import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sessions nav shows its source's sessions a page per day, each day's sessions in its list. */
@RunWith(RobolectricTestRunner::class)
class SessionsNavTest {
    private fun openSessions(): SessionsNavFragment {
        val activity = AppRunner.launch(null)
        // the database's name is hidden (app/Injection.kt:211), so it is in memory
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        // Pages group by {{day}} with titles Day {{day}}. Every session has agenda_type regular
        // and so uses the regular row, and only Lunch has a track to show as its tag.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"agenda","navtype":"sessionslist_nav","title":"Agenda","search_template":"{{name}}",
               "filters":[{"title":"Day","key":"{{day}}"}],
               "render":{"pagination":{"key":"{{day}}","title":"Day {{day}}"},
                 "regular":{"navtype":"regularsession2row_nav","params":{"mapping":{"title":"{{name}}","tag":"{{track}}"}}}},
               "ds":{"type":"enum","source":[{"name":"Keynote","day":"1","agenda_type":"regular"},
                 {"name":"Lunch","day":"1","agenda_type":"regular","track":"Food"},{"name":"Workshop","day":"2","agenda_type":"regular"}]}}""",
            NavDoc::class.java
        )
        // its theme lookup would resolve the navtype's destination, which stops at hidden code (NavDirectionsType.kt:103)
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "page")
        // Navigates from whichever screen the app shows, passing the doc under ARG_NAV_DOC.
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_sessions, bundleOf(NavFragment.ARG_NAV_DOC to doc))
        // Keynote showing means the day 1 page has rendered.
        AppRunner.waitUntil { AppRunner.visibleTexts(activity).contains("Keynote") }
        return AppRunner.currentScreen(activity) as SessionsNavFragment
    }

    @Test
    fun sessionsShowAPagePerDay() {
        val screen = openSessions()
        // Day 1 holds Keynote and Lunch; Day 2 holds only Workshop.
        assertEquals(listOf("Day 1", "Day 2"), screen.navView.adapter.sessionPages.map { it.title })
        assertEquals(listOf(2, 1), screen.navView.adapter.sessionPages.map { it.rows.size })
        assertTrue(AppRunner.visibleTexts(screen.requireActivity()).containsAll(listOf("Keynote", "Lunch")))
    }

    /** The search puts Lunch in the row that showed Keynote, which has no tag: the row shows Lunch's tag too. */
    @Test
    fun aSearchKeepsTheDaysMatchingSessions() {
        val screen = openSessions()
        (screen.toolbar!!.menu.findItem(R.id.menu_search).actionView as SearchView).setQuery("lun", false)
        // The wait ends once the search has removed Keynote from day 1.
        AppRunner.waitUntil { !AppRunner.visibleTexts(screen.requireActivity()).contains("Keynote") }
        assertFalse(AppRunner.visibleTexts(screen.requireActivity()).contains("Keynote"))
        assertTrue(AppRunner.visibleTexts(screen.requireActivity()).containsAll(listOf("Lunch", "Food")))
    }

    @Test
    fun theFilterButtonOpensTheFilters() {
        val screen = openSessions()
        // Runs the filter trigger menu item as a tap would.
        screen.toolbar!!.menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        AppRunner.waitUntil { AppRunner.currentScreen(screen.requireActivity()) is FilterFragment }
        assertTrue(AppRunner.currentScreen(screen.requireActivity()) is FilterFragment)
    }

    @Test
    fun theSessionsDaysAreTheDayFiltersChoices() {
        val screen = openSessions()
        // One filter, whose choices are the distinct days in source order.
        assertEquals(listOf("1", "2"), screen.filtersDocument.availableFilters.single().choicesName)
    }

    @Test
    fun aFilterGroupsClearDropsItsChoices() {
        val screen = openSessions()
        // Preselects choice index 1 of filter 0, so the clear has something to drop.
        screen.filtersDocument.selectedFilterChoices[0] = hashSetOf(1)
        NavHostFragment.findNavController(screen)
            .navigate(R.id.to_fragment_filter, FilterFragment.filterArgs(screen.navDoc.id, screen.filtersDocument))
        val activity = screen.requireActivity()
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is FilterFragment }
        val list = AppRunner.currentScreen(activity).requireView().findViewById<ExpandableListView>(R.id.filters_list)!!
        // Waits until the filter list has laid out its group row.
        AppRunner.waitUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.clear_group_container)!!.performClick()
        // The assertion reads the sessions screen's own filtersDocument, so the clear made in
        // FilterFragment must reach it.
        assertTrue(screen.filtersDocument.selectedFilterChoices[0]!!.isEmpty())
    }

    @Test
    fun aChosenDayFilterNarrowsTheSessions() {
        val screen = openSessions()
        val activity = screen.requireActivity()
        NavHostFragment.findNavController(screen)
            .navigate(R.id.to_fragment_filter, FilterFragment.filterArgs(screen.navDoc.id, screen.filtersDocument))
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is FilterFragment }
        val list = AppRunner.currentScreen(activity).requireView().findViewById<ExpandableListView>(R.id.filters_list)!!
        // Waits until the list has at least three children, so child 2 exists.
        AppRunner.waitUntil { list.childCount > 2 }
        list.performItemClick(list.getChildAt(2), 2, 0) // the day "2"
        // Back returns to the sessions screen, which should now show day 2's Workshop and not
        // Keynote.
        activity.onBackPressedDispatcher.onBackPressed()
        AppRunner.waitUntil { AppRunner.visibleTexts(activity).contains("Workshop") && !AppRunner.visibleTexts(activity).contains("Keynote") }
        assertTrue(AppRunner.visibleTexts(activity).contains("Workshop"))
        assertFalse(AppRunner.visibleTexts(activity).contains("Keynote"))
    }
}
