/*
 * Extends ItemRowFilter with a BottomNavItem check and a suspending, possibly null, attribute-map
 * lookup by key.
 */
package o

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

interface NavItemFilter : ItemRowFilter {
    suspend fun fetchAttributes(key: String): Map<String, Any>?
    fun accepts(item: BottomNavItem): Boolean
    override fun accepts(item: ItemRow): Boolean
}
