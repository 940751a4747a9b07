/*
 * Click handler that empties the adapter's selection entry at one fixed position and then
 * refreshes the list.
 */
package o

import android.view.View
import com.prirero.android.fragments.FilterFragment

internal class ClearSelectionClickListener(private val adapter: FilterFragment.ChoicesAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val keys = adapter.selectedItems[position]

        // A null entry skips both the clearing and the refresh.
        keys?.run {
            clear()
            adapter.notifyDataSetChanged()
        }
    }
}
