/*
 * Sends ConnectivityReceiver intents whose STATE_EXTRA names the connection state, and checks how
 * the activity reacts. With a running activity, the lost state adds an OfflineDialog whose
 * onCreate throws when the looper idles. After pause, saveInstanceState and stop, the same state
 * resets the bottom navigation to the first tab and adds no dialog. The regained state shows a
 * toast with the English text under offline.online.
 */
package o

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.offline.OfflineDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The connectivity receiver: the lost connection shows the offline dialog (which stops at its hidden check) or, once the activity saved its state, raises the offline flag; the regained one a toast. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    /**
     * Builds the intent the receiver reads: only the STATE_EXTRA string is set, with no action.
     */
    private fun state(value: String) = Intent().putExtra("STATE_EXTRA", value)

    @Test
    fun lostConnectionShowsTheOfflineDialog() {
        val activity = AppRunner.launch(null) as PrireRoActivity
        ConnectivityReceiver(activity).onReceive(activity, state("STATE_CONNECTION_LOST"))

        // Idling runs the dialog's creation, which throws, so the failure is expected; the check
        // that follows requires the first OfflineDialog frame on the stack to be onCreate.
        val stop = assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper() }
        assertEquals("onCreate", stop.stackTrace.first { it.className == OfflineDialog::class.java.name }.methodName)
        // The dialog stays attached to the fragment manager even though its creation stopped.
        assertTrue(activity.supportFragmentManager.fragments.any { it is OfflineDialog })
    }

    @Test
    fun lostConnectionAfterSavedStateSelectsTheFirstTab() {
        AppRunner.backend()
        // setup takes the activity through create, start and resume, so it is live before it is
        // paused and its state is saved.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // A fresh model with two items at positions 0 and 1 and the second one selected; the lost
        // connection must bring the selection back to 0.
        val model = BottomNavigationViewModel()
        model.navItems.value = listOf(BottomNavItem(title = "Home"), BottomNavItem(title = "Agenda"))
            .onEachIndexed { index, item -> item.position = index }
        model.setSelectedIndex(1)
        // Once state is saved, the fragment manager refuses plain commits, and the receiver must
        // take its other path: no dialog, first tab selected.
        controller.pause().saveInstanceState(Bundle()).stop()

        ConnectivityReceiver(controller.get()).onReceive(controller.get(), state("STATE_CONNECTION_LOST"))
        ShadowLooper.idleMainLooper()

        assertEquals(0, model.getSelectedIndex())
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is OfflineDialog })
        // This activity was built by hand rather than through AppRunner, so its lifecycle is ended
        // here.
        controller.destroy()
    }

    @Test
    fun regainedConnectionShowsTheOnlineToast() {
        // The translation is set before launch; the toast's text is read from offline.online in
        // English.
        Localizer.translations.setTranslations(mapOf("offline" to mapOf("online" to mapOf("en" to "Back online"))))
        val activity = AppRunner.launch(null) as PrireRoActivity
        ConnectivityReceiver(activity).onReceive(activity, state("STATE_CONNECTION_REGAINED"))

        assertEquals("Back online", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)!!.text.toString())
    }
}
