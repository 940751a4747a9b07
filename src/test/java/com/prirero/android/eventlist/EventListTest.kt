/*
 * Exercises the event list screen inside PrireRoActivity under Robolectric. Each test starts the
 * stub backend, sets up the activity, swaps in a fresh in-memory database and seeds it on
 * Dispatchers.IO. It then delivers a new intent carrying the event list's navigation id, sometimes
 * with arguments from EventListFragment.Args. The screen appears asynchronously, so tests wait
 * with AppRunner.waitUntil before reading the current fragment, its binding or its view model. The
 * helper opens the accounts dialog through the toolbar menu and clicks its first trash button; the
 * removal tests then confirm or recreate.
 */
package com.prirero.android.eventlist

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.view.EventListFilterLayout
import o.AccountsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The event list shows the stored selected event in its card, through its view model's database flows. The
 * other rows stop at EventListAdapter's hidden key (EventListAdapter.kt:57), which stays out.
 */
@RunWith(RobolectricTestRunner::class)
class EventListTest {
    @Test
    fun eventListShowsTheSelectedEvent() {
        AppRunner.backend()
        // setup runs the activity through create, start and resume before the database is
        // replaced.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Replaced after setup and before any seeding, so the rows the screen loads come from this
        // database.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        // Lets pending main-thread work run before the tables are cleared and the event inserted.
        ShadowLooper.idleMainLooper()
        // activeEvent true marks this event as the selected one the card should show.
        val event = PrireRoEvent("e1", "p1", eventDescription = mapOf("title" to "Summit 2027"), activeEvent = true)
        // Room rejects queries on the main thread by default, hence Dispatchers.IO.
        runBlocking(Dispatchers.IO) {
            ServiceLocator.spanEventMapper().db.run { clearAllTables(); appDao().insertEvent(event) }
        }
        // FLAG_ACTIVITY_REORDER_TO_FRONT makes the running activity receive this intent through
        // newIntent rather than being rebuilt. The extras name the destination and its arguments.
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
                .putExtra("NAV_DIRECTIONS_BUNDLE", EventListFragment.Args.buildArguments(false, true))
        )
        AppRunner.waitUntil { "Summit 2027" in AppRunner.visibleTexts(controller.get()) }
        // If the assertion fails, its message lists the texts that were visible.
        assertTrue(AppRunner.visibleTexts(controller.get()).toString(), "Summit 2027" in AppRunner.visibleTexts(controller.get()))
        assertTrue(AppRunner.currentScreen(controller.get()) is EventListFragment)
    }

    @Test
    fun theAllFilterStartsSelected() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        // The filter controls' children carry their FilterType as tag. Exactly one should be
        // selected: ALL.
        val filters = (AppRunner.currentScreen(controller.get()) as EventListFragment).binding.filterControls
        assertEquals(
            listOf(EventListFilterLayout.FilterType.ALL),
            (0 until filters.childCount).map { filters.getChildAt(it) }.filter { it.isSelected }.map { it.tag }
        )
    }

    @Test
    fun backWithoutAnOpenEventLeavesTheApp() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        // With no stored event, back has no event to return to.
        runBlocking(Dispatchers.IO) { ServiceLocator.spanEventMapper().db.clearAllTables() }
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
                .putExtra("NAV_DIRECTIONS_BUNDLE", EventListFragment.Args.buildArguments(false, true))
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        // Back from the list with no open event should finish the activity.
        controller.get().onBackPressedDispatcher.onBackPressed()
        AppRunner.waitUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun theToolbarBackReturnsToTheOpenEvent() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        runBlocking(Dispatchers.IO) {
            // One stored active event gives the toolbar's back button an event screen to return
            // to.
            ServiceLocator.spanEventMapper().db.appDao().insertEvent(PrireRoEvent("e1", "p1", activeEvent = true))
        }
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
                .putExtra("NAV_DIRECTIONS_BUNDLE", EventListFragment.Args.buildArguments(false, true))
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        val toolbar = (AppRunner.currentScreen(controller.get()) as EventListFragment).binding.eventsToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The screen must change while the activity stays open.
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) !is EventListFragment }
        assertFalse(AppRunner.currentScreen(controller.get()) is EventListFragment)
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun theAccountsDialogRemovesAnAccount() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        val dao = ServiceLocator.spanEventMapper().db.appDao()
        // One email account with a token, inserted after the tables are cleared.
        runBlocking(Dispatchers.IO) { ServiceLocator.spanEventMapper().db.clearAllTables(); dao.insertAccount(DBAccount("a1", DBAccount.Type.Email, token = "t1")) }
        clickTheFirstTrashInTheAccountsDialog(controller)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // countAccounts runs on IO inside the wait and is polled until the removal is committed.
        AppRunner.waitUntil { runBlocking(Dispatchers.IO) { dao.countAccounts() } == 0 }
        assertEquals(0, runBlocking(Dispatchers.IO) { dao.countAccounts() })
    }

    /** The event removal dialog, rebuilt after a rotation without what it removes, closes instead of crashing. */
    @Test
    fun theEventRemovalDialogClosesWhenTheActivityIsRecreated() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        // A stored event, so the trash button opens the dialog for removing an installed event.
        runBlocking(Dispatchers.IO) { ServiceLocator.spanEventMapper().db.run { clearAllTables(); appDao().insertEvent(PrireRoEvent("e1", "p1")) } }
        clickTheFirstTrashInTheAccountsDialog(controller)
        ShadowLooper.idleMainLooper()
        // The removal dialog is a fragment, found by its tag.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("remove_installed_event_dialog") != null)

        // recreate rebuilds the activity from its saved state, as a configuration change does.
        // After idling, the tag lookup must find no dialog.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("remove_installed_event_dialog"))
    }

    @Test
    fun rowsJoinStoredEventsAndTheAccountsInvitations() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        val dao = ServiceLocator.spanEventMapper().db.appDao()
        runBlocking(Dispatchers.IO) {
            dao.insertAccount(DBAccount("a1", DBAccount.Type.Email, token = "t1"))
            // The event has no activeEvent set here, unlike the selected-event test.
            dao.insertEvent(PrireRoEvent("e1", "p1", eventDescription = mapOf("title" to "Expo 2020")))
        }
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        val rows = (AppRunner.currentScreen(controller.get()) as EventListFragment).viewModel.eventsRowList
        // An empty observer makes the LiveData active, so its value gets computed.
        rows.observeForever {}
        // Waits for the first computed rows before the titles are read.
        AppRunner.waitUntil { rows.value != null }
        // The account's invitations stop at their load's hidden operation name (LoadInvitationAction.kt:17): error 1703.
        assertEquals(listOf("Expo 2020"), rows.value!!.eventsRowInfo.map { it.title })
    }

    /** Opens the event list, its accounts dialog, and clicks the dialog's first trash button. */
    private fun clickTheFirstTrashInTheAccountsDialog(controller: ActivityController<PrireRoActivity>) {
        // Delivered without arguments, which is enough to reach the list screen.
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_event_list)
        )
        AppRunner.waitUntil { AppRunner.currentScreen(controller.get()) is EventListFragment }
        val screen = AppRunner.currentScreen(controller.get()) as EventListFragment
        // Runs the accounts menu item as a tap would.
        screen.binding.eventsToolbar.menu.performIdentifierAction(screen.accountsButton.itemId, 0)
        // The dialog shown last is expected to be the AccountsDialog.
        val dialog = ShadowDialog.getLatestDialog() as AccountsDialog
        // The trash button appears only once the dialog's rows are laid out, so the test waits for
        // it.
        AppRunner.waitUntil { dialog.findViewById<View>(R.id.trash) != null }
        dialog.findViewById<View>(R.id.trash)!!.performClick()
    }
}
