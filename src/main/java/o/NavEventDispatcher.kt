/*
 * Sends one local broadcast for each matching nav event, in list order, and each broadcast carries
 * that event's rendered target.
 */
package o

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/**
 * Runs a nav doc's events: each target is rendered with the values and sent to the app as a
 * function to execute. A null type runs every event, otherwise only the events of that type.
 */
object NavEventDispatcher {
    @JvmStatic
    fun dispatch(events: List<NavEvent>?, type: NavEvent.NavEventType?, values: RenderValues?, context: Context?) {
        // A null event list or context sends nothing, while null values are rendered against an
        // empty RenderValues instead.
        if (events == null || context == null) return
        val broadcaster = LocalBroadcastManager.getInstance(context)
        for (event in events) {
            if (type != null && event.type != type) continue
            val target = MustacheHelper.render(event.target, values ?: RenderValues())
            // LocalBroadcastManager delivers only within this app's process, and receivers read
            // the rendered string from the target extra.
            broadcaster.sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))
        }
    }
}
