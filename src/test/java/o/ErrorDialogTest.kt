/*
 * Shows the shared error dialog through ErrorDialogLauncher with code 1158 and a translation key.
 * It finds the last DialogFragment the fragment manager holds and reads that fragment's
 * AlertDialog message and positive button. The message must end with " 1158).", and one click on
 * OK must run the caller's block exactly once.
 */
package o

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {

    /** The shared error dialog names the error code after the message; its OK button runs the caller's block. */
    @Test
    fun showsCodeAndRunsBlockOnOk() {
        val activity = AppRunner.launch(null) as FragmentActivity
        var closed = 0
        ErrorDialogLauncher.showErrorDialog(activity.supportFragmentManager, 1158, "instantiation.activation_assistance", null) { closed++ }
        // The dialog fragment is added through a posted transaction, so the looper must idle
        // before the fragment can be found.
        ShadowLooper.idleMainLooper()
        // last() takes the newest DialogFragment, so any dialog the launched activity already
        // holds is passed over.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.endsWith(" 1158)."))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, closed)
    }
}
