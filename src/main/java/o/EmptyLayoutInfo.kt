package o

import androidx.compose.foundation.gestures.Orientation
import androidx.room.RoomDatabase

/**
 * Describes a layout with nothing in it: no visible items, and every offset, count and spacing is
 * zero.
 */
internal object EmptyLayoutInfo : ListLayout.LayoutInfo {
    /**
     * The same empty list is returned on every call.
     */
    private val items: List<RoomDatabase.read> = emptyList()

    init {
        // Initializes the shared size defaults and the vertical orientation along with this object
        val defaults: ViewportSize.Defaults = ViewportSize.DEFAULTS
        ViewportSize.empty()
        val orientation = Orientation.Vertical
    }

    override fun visibleItems(): List<RoomDatabase.read> = items

    override fun startOffset(): Int = 0

    override fun endOffset(): Int = 0

    override fun totalCount(): Int = 0

    override fun spacing(): Int = 0
}
