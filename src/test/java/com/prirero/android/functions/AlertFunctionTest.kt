/*
 * Sends an alert target through the local broadcast the app listens on, then checks the dialog and
 * its buttons: the title and message show, and the second button runs its own target, which turns
 * the loading indicator on. The lock manager's properties are cleared first by reflection, since
 * the shared manager can keep state from another test.
 */
package com.prirero.android.functions

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.fragments.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** An alert target shows its dialog on the current screen; each button runs its own target. */
@RunWith(RobolectricTestRunner::class)
class AlertFunctionTest {
    @Test
    fun alertShowsAndItsSecondButtonRunsItsTarget() {
        val activity = AppRunner.launch(null)
        // Nothing in the app loads the lock's properties; AppLockManagerTest leaves the shared manager loaded, and
        // with them the lock decision stops at a hidden key (app/AppLockManager.java:56).
        app.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }.set(app.AppLockManager.getInstance(), null)
        // The target is the alert function's address followed by a JSON argument. The first button
        // has no target, and the second points at the loading indicator function.
        val target = """prirero://alert?{"title":"Room change","message":"Now in hall B",""" +
            """"buttons":[{"title":"Later"},{"title":"Show","target":"prirero://showloadingindicator"}]}"""
        // A local broadcast with this action and a target extra asks the app to run that function.
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))
        // One idle pass lets the receiver handle the broadcast and show the dialog.
        ShadowLooper.idleMainLooper()

        val texts = AppRunner.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Room change", "Now in hall B")))
        // The dialog is found by its tag among the current screen's child fragments.
        val alert = AppRunner.currentScreen(activity).childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment
        val dialog = alert.dialog as AlertDialog
        // With two buttons, the second one, Show, is expected in the neutral slot, so clicking it
        // should run its target.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()

        // The loading indicator becoming visible shows that the button's target ran.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_indicator)!!.visibility)
    }
}
