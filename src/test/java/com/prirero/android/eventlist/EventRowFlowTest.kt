package com.prirero.android.eventlist

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The stored events become the event list's rows with their titles from the description and their time
 * status from the dates and the stage; the stored selected event is left out of them. The adapter that shows them stops at its hidden preference key (EventListAdapter.kt:55).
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
        val rows = runBlocking(Dispatchers.IO) {
            ServiceLocator.spanEventMapper().db.run {
                clearAllTables(); appDao().insertEvent(past); appDao().insertEvent(testing); appDao().insertEvent(selected)
                ReadFlow(EventRowFlow(appDao().observeAllEvents()), EventListViewModel(SavedStateHandle())).first()!!.eventsRowInfo
            }
        }
        assertEquals(mapOf("Dry run" to EventTimeStatus.TESTING, "Expo 2020" to EventTimeStatus.PAST), rows.associate { it.title to it.timeStatus() })
    }
}
