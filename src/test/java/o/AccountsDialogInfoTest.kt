/*
 * Launches PrireRoActivity and swaps in an in-memory Room database holding one event. It then
 * navigates to the event list with a reordering intent and opens the accounts dialog from the
 * toolbar's accounts item. Two clicks on the info view must first hide the details view and then
 * show it again.
 */
package o

import android.content.Intent
import android.view.View
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** An installed event's info text in the accounts dialog shows and hides its details (TextViewClickListener). */
@RunWith(RobolectricTestRunner::class)
class AccountsDialogInfoTest {
    @Test
    fun theInfoTextTogglesTheEventDetails() {
        // Called before the activity is built so the backend is in place when the app starts.
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The database is replaced after setup, so only data written from here on is in it.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        runBlocking(Dispatchers.IO) {
            // Room does not accept queries on the main thread by default, so the insert runs on
            // Dispatchers.IO. runBlocking makes sure it has finished before navigation starts.
            ServiceLocator.spanEventMapper().db.appDao().insertEvent(PrireRoEvent("e1", "p1", eventDescription = mapOf("title" to "Summit")))
        }
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings the running activity forward with this intent, and
        // its NAV_DIRECTIONS_ID selects the event list destination.
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        val screen = AppRunner.currentScreen(controller.get()) as EventListFragment
        // Triggers the accounts menu item as a tap would, which opens the dialog.
        screen.binding.eventsToolbar.menu.performIdentifierAction(screen.accountsButton.itemId, 0)
        val dialog = ShadowDialog.getLatestDialog() as AccountsDialog
        // The dialog's rows appear asynchronously, so the details view may not exist just after
        // the dialog opens.
        AppRunner.waitUntil { dialog.findViewById<View>(R.id.info2) != null }
        val details = dialog.findViewById<View>(R.id.info2)!!
        dialog.findViewById<View>(R.id.info)!!.performClick()
        assertEquals(View.GONE, details.visibility)
        dialog.findViewById<View>(R.id.info)!!.performClick()
        assertEquals(View.VISIBLE, details.visibility)
    }
}
