/*
 * On each click, parses every event string in order and runs the resulting function against the
 * fragment. A failing event is only logged, so the events after it still run.
 */
package o

import android.view.View
import androidx.fragment.app.Fragment
import common.PrireRoUri as EventParser

class EventClickListener(private val events: List<String>, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        events.forEach { event -> try {
            EventParser.parse(event).toFunction()?.let {
                it.execute(fragment)
            }
        } catch (e: Exception) {
            AppLogger.log(LogTag.DEFAULT, "Unable to execute event string: $event", e)
        } }
    }
}
