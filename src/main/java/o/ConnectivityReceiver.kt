/*
 * Reacts to connectivity broadcasts for the activity it was built with. When the state extra
 * reports a regained connection, it inflates a custom toast layout with a localized message and
 * shows it across the bottom of the screen. When the connection is lost, it shows the offline
 * dialog, or, if the fragment manager has already saved its state, launches a FlagEventEmitter
 * with true on the offline events' scope.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.offline.OfflineDialog
import kotlinx.coroutines.launch

/**
 * Receiver for network connection state changes
 */
class ConnectivityReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with no STATE_EXTRA string return here, and any other string value matches
        // neither branch and is ignored.
        val state = intent?.getStringExtra("STATE_EXTRA") ?: return
        if (state == "STATE_CONNECTION_REGAINED") {
            val layout = activity.layoutInflater.inflate(R.layout.toast, null)
            val textView = layout.findViewById<TextView>(R.id.toast_message)
            // The non-null assertion throws if the inflated toast layout has no toast_message
            // view.
            textView!!.text =
                    AppComponents.localizer().localize("offline.online")

            with(Toast(activity)) {
                val bottomMarginInDp = 64
                val scale: Float = Resources.getSystem().displayMetrics.density
                // Converts 64 dp to pixels with the system display density, rounding to nearest;
                // at density 2.75 this is 64 * 2.75 + 0.5 = 176.5, truncated to 176 px.
                val marginInPx = (bottomMarginInDp * scale + 0.5f).toInt()
                setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, marginInPx)
                duration = Toast.LENGTH_SHORT
                view = layout
                show()
            }
        } else if (state == "STATE_CONNECTION_LOST") {
            val supportFragmentManager = activity.supportFragmentManager
            // Showing a DialogFragment through a fragment manager that has already saved its state
            // throws IllegalStateException.
            if (supportFragmentManager.isStateSaved) {
                // The dialog cannot be shown now; raise the flag instead
                AppComponents.offlineEvents().also {
                    it.scope.launch(block = FlagEventEmitter(it, true))
                }
            } else {
                OfflineDialog.newInstance().show(supportFragmentManager, "")
            }
        }
    }
}
