/*
 * Shows the wrapped popup menu on each click, whatever view was clicked, even a null one.
 */
package app

import android.view.View
import android.widget.PopupMenu

class ShowPopupMenuListener(private val popupMenu: PopupMenu) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupMenu.show()
    }
}
