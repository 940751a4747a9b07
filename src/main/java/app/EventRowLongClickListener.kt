/*
 * Hands a long press on an event row to the adapter with the row's info and the pressed view.
 */
package app

import android.view.View
import com.prirero.android.eventlist.data.EventRowInfo
import o.EventListAdapter

class EventRowLongClickListener(
    private val adapter: EventListAdapter,
    private val position: Int,
    private val info: EventRowInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return adapter.onEventLongClick(info, view)
    }
}
