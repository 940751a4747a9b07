/*
 * Measures every child with the parent's constraints and places them left to right, wrapping to a
 * new row below the tallest item of the previous row.
 */
package o
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class FlowRowPlacer(
    private val measurables: List<Measurable>,
    private val constraints: Constraints
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placement: Placeable.PlacementScope) {
        val list: List<PlacementItem> = measurables.map { 
            m -> m.measure(constraints) 
        }
        val maxWidth: Int = constraints.maxWidth
        // top is the horizontal offset within the row and x is the vertical offset of the row, in
        // the order they are passed to place.
        var top: Int = 0
        var x: Int = 0
        var maxH: Int = 0
        for (place in list) {
            // wraps to a new row once the item no longer fits
            if (place.width + top > maxWidth) {
                // With maxWidth 100 and widths 60 then 50 (heights 20 and 30), the second item
                // wraps: x becomes 20 and the item is placed at (0, 20).
                x += maxH
                top = 0
                maxH = 0
            }
            with(placement) { place.place(top, x) }
            top += place.width
            if (maxH < place.height) {
                maxH = place.height
            }
        }
    }
}
