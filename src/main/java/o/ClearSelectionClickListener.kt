package o

import android.view.View

internal class ClearSelectionClickListener(private val adapter: SelectionAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing entry for this position leaves the selection and adapter untouched.
        val keys = adapter.selectedItems[position]

        keys?.run {
            clear()
            adapter.notifyDataSetChanged()
        }
    }
}
