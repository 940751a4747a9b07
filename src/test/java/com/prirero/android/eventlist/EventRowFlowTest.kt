/*
 * Seeds an in-memory Room database with three events, opens the event list through an intent to
 * the running activity, and checks the rows that the list screen's view model publishes. The
 * database replaces ServiceLocator.database after the activity is set up. The events are inserted
 * before navigation, so the screen's first read sees exactly these three. Rows are compared as a
 * title-to-status map, so their order does not matter, but a missing or extra title fails the
 * test.
 */
package com.prirero.android.eventlist

import android.content.Intent
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The event list's rows: the stored events with their titles from the description and their time status from the dates
 * and the stage, the stored selected event left out. Read from the screen's view model: its adapter stops at a hidden key (EventListAdapter.kt:57).
 */
@RunWith(RobolectricTestRunner::class)
class EventRowFlowTest {
    @Test
    fun storedEventsBecomeRowsWithoutTheSelectedOne() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        val past = PrireRoEvent("e1", "p1", eventDescription = mapOf("title" to "Expo 2020", "start_time" to 1580000000L, "end_time" to 1580086400L))
        val testing = PrireRoEvent("e2", "p1", eventDescription = mapOf("title" to "Dry run"), stage = "testing")
        val selected = PrireRoEvent("e3", "p1", eventDescription = mapOf("title" to "Summit 2027"), activeEvent = true)
        // Room refuses queries on the main thread, hence Dispatchers.IO; clearAllTables runs first
        // so that only these three events are stored.
        runBlocking(Dispatchers.IO) { ServiceLocator.spanEventMapper().db.run { clearAllTables(); listOf(past, testing, selected).forEach { appDao().insertEvent(it) } } }
        // newIntent hands this intent to the activity that is already running, and
        // NAV_DIRECTIONS_ID names the destination to open.
        controller.newIntent(Intent(controller.get(), PrireRoActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list))
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        // The empty forever observer keeps the LiveData active, so a value that is computed only
        // while observed is produced and the wait below can end.
        val rows = (AppRunner.currentScreen(controller.get()) as EventListFragment).viewModel.eventsRowList.apply { observeForever {} }
        AppRunner.waitUntil { rows.value != null }
        // e3 is marked activeEvent and must be absent; e2 has no dates but maps to TESTING through
        // its stage; e1's start and end times map to PAST.
        assertEquals(mapOf("Dry run" to EventTimeStatus.TESTING, "Expo 2020" to EventTimeStatus.PAST), rows.value!!.eventsRowInfo.associate { it.title to it.timeStatus() })
    }
}
