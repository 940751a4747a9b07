/*
 * Keeps the RecyclerView it was last attached to, so resetItem can detach and reattach the helper
 * and then move the row's view back to zero horizontal offset.
 */
package o

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper that can put a swiped row back: re-attaching drops the swiped row's pending
 * state, so the row is drawn in place again.
 */
class RowTouchHelper(callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    fun resetItem(holder: RecyclerView.ViewHolder) {
        // Before any attach, or after attaching null, the reset does nothing.
        val attached = recyclerView ?: return
        super.attachToRecyclerView(null)
        super.attachToRecyclerView(attached)
        holder.itemView.translationX = 0f
    }
}
