/*
 * Looks up contrast-mode colors per block type, keyed by role name; every listed type sets only
 * "background".
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockContrastColors {
    /**
     * Types outside the five listed give an empty map, so callers must handle a missing
     * "background" key.
     */
    fun colorsFor(type: BlockType): Map<String, ContrastModeColor> =
        when (type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> emptyMap()
        }
}
