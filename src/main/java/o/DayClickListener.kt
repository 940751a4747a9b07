/*
 * Marks the clicked child's adapter position as the picker's selection, redraws every row and
 * reports the index to the picker's listener.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.agenda.DayInfo

/** A day's click in the day picker: selects the day and tells the picker's listener. */
class DayClickListener(private val picker: DatadogRumMonitorLambda0, private val days: List<DayInfo>) : View.OnClickListener {
    override fun onClick(view: View) {
        val index = picker.getChildAdapterPosition(view)
        // A view that has no bound position, as during a layout pass, is ignored.
        if (index == RecyclerView.NO_POSITION) return
        picker.selectedIndex = index
        picker.adapter?.notifyDataSetChanged()
        picker.listener?.onDayPicked(index)
    }
}
