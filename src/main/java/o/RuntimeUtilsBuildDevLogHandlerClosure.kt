/*
 * When run, the same drawable, null included, is set on the bottom navigation item and on its menu
 * entry, so the two always match.
 */
package o

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.data.BottomNavItem

/** Puts a tab's loaded icon on the item and its menu entry; runs on the UI thread once the image has loaded. */
class RuntimeUtilsBuildDevLogHandlerClosure(
    private val drawable: Drawable?,
    private val fragment: BottomNavigationNavFragment,
    private val item: BottomNavItem,
    private val menuItem: MenuItem,
) : Runnable {
    override fun run() {
        item.setDrawable(drawable)
        menuItem.icon = drawable
    }
}
