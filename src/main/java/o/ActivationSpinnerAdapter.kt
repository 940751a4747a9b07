/*
 * Adapts a list of activation values for a Spinner, showing each value's text after passing it
 * through Localizer. The closed spinner and its open dropdown build rows the same way and differ
 * only in the platform layout they inflate. Every row is inflated new from the host activity's
 * inflater.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

import com.prirero.android.models.ActivationInfo

/**
 * Positions index straight into items, so every position must lie in 0 until items.size.
 */
class ActivationSpinnerAdapter(
    private val host: FragmentActivity,
    val items: List<ActivationInfo.Value>
) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): ActivationInfo.Value {
        return items[position]
    }

    /**
     * The position doubles as the id, so ids are unique only within the current list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is never reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater: LayoutInflater = host.layoutInflater
        val row = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        val title = row.findViewById<TextView>(android.R.id.text1)!!
        // Item text goes through Localizer before display, the same as in the dropdown.
        title.text = Localizer.localize(items[position].text)
        return row
    }

    /**
     * Same steps as getView but with the platform's dropdown row layout, so open-list rows get
     * dropdown spacing.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = host.layoutInflater
        val row =
            inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        val title = row.findViewById<TextView>(android.R.id.text1)!!
        title.text = Localizer.localize(items[position].text)
        return row
    }

}
