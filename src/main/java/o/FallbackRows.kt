/*
 * Builds side-menu rows from the current event's saved menu items, for use before the nav docs
 * exist.
 */
package o

import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory

/** The side menu's rows before its nav docs are built: the items last saved on the event (MenuItemsUpdate). */
object FallbackRows {
    fun build(events: SpanEventMapper): List<Row> {
        // A missing event, missing menuItems, or an "items" value that is not a list gives an
        // empty list.
        val items = events.currentEvent?.menuItems?.get("items") as? List<*> ?: return emptyList()
        return items.mapNotNull {
            // Each entry is converted with Jackson to an ItemRow; an entry that fails to convert
            // is dropped without failing the rest.
            runCatching { ObjectMapperFactory.getObjectMapper().convertValue(it, ItemRow::class.java) }.getOrNull()
        }
    }
}
