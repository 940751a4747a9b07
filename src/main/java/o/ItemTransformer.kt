/*
 * Maps a row's badge to its shown text: "3" stays "3", while null, blank or "0" give null.
 */
package o

import com.prirero.android.spotmanmenu.rows.ItemRow

/** The badge an item row shows: none for an empty or zero count. */
class ItemTransformer {
    fun transform(row: ItemRow): String? = row.badge?.takeUnless { it.isBlank() || it == "0" }
}
