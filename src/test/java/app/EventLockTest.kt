/*
 * Runs the event lock screens inside a launched activity. The current event's event_lock settings
 * (enabled, min_length, max_failed_attempts) set the rules, Localizer supplies the error texts,
 * and EventLockManager stores the code through the installed device key store. showLock asks
 * checkLock to add the fragment tagged event_lock_fragment and waits for its view; enter types
 * into it and presses OK, and the fragment leaving the manager marks an accepted code. Each test
 * installs the key store and launches before setting translations, event and lock data, and the
 * shared event is cleared afterwards.
 */
package app

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import androidx.room.Room
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.eventlist.EventListFragment
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.stubs.DeviceKeyStore
import o.Localizer
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The event lock: a code is set (too short a one refused), a wrong code is refused and the right one unlocks; the code is changed in the settings. */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {
    /**
     * EventHolder is process-wide; clearing its event keeps these lock settings out of the next
     * test.
     */
    @After
    fun tearDown() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun aCodeIsSetThenAWrongOneIsRefusedAndTheRightOneUnlocks() {
        // Installed first, before any lock data is saved or loaded.
        DeviceKeyStore.install()
        val activity = AppRunner.launch(null) as FragmentActivity
        // The %d placeholders receive the minimum length and the attempts left: min_length 4 gives
        // At least 4 characters.
        Localizer.translations.setTranslations(mapOf("event_lock" to mapOf(
            "error" to mapOf("password_length" to "At least %d characters", "password_wrong" to "Wrong code, %d attempts left"))))
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1",
            eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4, "max_failed_attempts" to 3)))
        val manager = activity.supportFragmentManager

        // With no code saved yet, checkLock shows the set-code fragment.
        val set = showLock(manager) as SetLockFragment
        // A two-digit code is refused against min_length 4, the error landing on the code field
        // that enter returns.
        assertEquals("At least 4 characters", enter(set, "12", "12").error.toString())
        enter(set, "1234", "1234")
        // The fragment leaving the manager is what signals the code was accepted.
        AppRunner.waitUntil { manager.findFragmentByTag("event_lock_fragment") == null }
        assertEquals("1234", EventLockManager.loadLockData()!!.lockPassword)

        // With a code now saved, the same call shows the entry fragment instead.
        val show = showLock(manager) as ShowLockFragment
        // confirmation is null because the entry screen has no confirmation field.
        assertEquals("Wrong code, 2 attempts left", enter(show, "0000", null).error.toString())
        enter(show, "1234", null)
        AppRunner.waitUntil { manager.findFragmentByTag("event_lock_fragment") == null }
        assertEquals(null, manager.findFragmentByTag("event_lock_fragment"))
    }

    @Test
    fun theCodeIsChangedInTheSettingsOnlyWithTheOldOne() {
        DeviceKeyStore.install()
        val activity = AppRunner.launch(null)
        Localizer.translations.setTranslations(mapOf("event_lock" to mapOf("error" to mapOf("old_password_wrong" to "Wrong old code"))))
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1",
            eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4)))
        // A code saved up front gives the dialog an old code to check against.
        EventLockManager.saveLockData(LockUserData("1234"))
        NavHostFragment.findNavController(AppRunner.currentScreen(activity)).navigate(R.id.to_fragment_settigns)
        ShadowLooper.idleMainLooper()
        // the settings' lock code entry is found under a hidden key (SettingsFragment.kt:75): the test hands it over
        (AppRunner.currentScreen(activity) as SettingsFragment).onDisplayPreferenceDialog(EditLockCodePreference(activity))
        // Lets the dialog be created and shown so the latest-dialog lookup finds it.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Fills old, new and confirmation fields, presses the positive button and idles the looper
        // so validation is applied before the asserts.
        val change = { old: String, new: String ->
            dialog.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText(old)
            dialog.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText(new)
            dialog.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText(new)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }

        // A wrong old code leaves the dialog open with an error on the old-code field.
        change("0000", "5678")
        assertEquals("Wrong old code", dialog.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error.toString())
        change("1234", "5678")
        // The right old code stores the new one and closes the dialog.
        assertEquals("5678", EventLockManager.loadLockData()!!.lockPassword)
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun lockedOutTheEventListOpensAsFromTheLock() {
        DeviceKeyStore.install()
        val activity = AppRunner.launch(null) as FragmentActivity
        // An in-memory database is set before the lock-out leads to the event list.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1",
            eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4, "max_failed_attempts" to 1)))
        EventLockManager.saveLockData(LockUserData("1234"))
        // No error is read: running out of attempts leaves the lock for the event list.
        enter(showLock(activity.supportFragmentManager), "0000", null)
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is EventListFragment }
        // The event list receives openEventListFromEventLock true as an argument, marking where it
        // was opened from.
        assertEquals(true, AppRunner.currentScreen(activity).arguments?.getBoolean("openEventListFromEventLock"))
    }

    @Test
    fun afterALockOutTheNextEventCountsItsAttemptsAfresh() {
        DeviceKeyStore.install()
        val activity = AppRunner.launch(null) as FragmentActivity
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        Localizer.translations.setTranslations(mapOf("event_lock" to mapOf("error" to mapOf("password_wrong" to "Wrong code, %d attempts left"))))
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1",
            eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4, "max_failed_attempts" to 1)))
        EventLockManager.saveLockData(LockUserData("1234"))
        val manager = activity.supportFragmentManager
        enter(showLock(manager), "0000", null)
        // Also waits for the lock fragment to be gone, or the next showLock would find the old one
        // by its tag.
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is EventListFragment && manager.findFragmentByTag("event_lock_fragment") == null }

        // A second event with three attempts; the assertion shows the count restarts at 3 instead
        // of carrying the first event's lock-out.
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e2", "p1",
            eventSettings = mapOf("event_lock" to mapOf("enabled" to true, "min_length" to 4, "max_failed_attempts" to 3)))
        EventLockManager.saveLockData(LockUserData("5678"))
        assertEquals("Wrong code, 2 attempts left", enter(showLock(manager), "0000", null).error?.toString())
    }

    /**
     * Adds the lock fragment through checkLock and waits for its view, since enter reads fields
     * through requireView; which fragment class returns depends on whether a code is saved.
     */
    private fun showLock(manager: FragmentManager): androidx.fragment.app.Fragment {
        EventLockManager.checkLock(manager)
        AppRunner.waitUntil { manager.findFragmentByTag("event_lock_fragment")?.view != null }
        return manager.findFragmentByTag("event_lock_fragment")!!
    }

    /** Types the code (and its confirmation) and presses OK; returns the code field. */
    private fun enter(screen: androidx.fragment.app.Fragment, code: String, confirmation: String?): EditText {
        val view = screen.requireView()
        val password = view.findViewById<EditText>(R.id.password)!!
        // setText only fills the field; the screen reads it when OK is clicked.
        password.setText(code)
        // Only the set-code screen has a confirmation field; null skips it.
        confirmation?.let { view.findViewById<EditText>(R.id.password_confirm)!!.setText(it) }
        view.findViewById<android.view.View>(R.id.ok_button)!!.performClick()
        // The code field is returned because errors are shown on it.
        return password
    }
}
