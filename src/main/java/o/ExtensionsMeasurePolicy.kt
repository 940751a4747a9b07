/*
 * Stacks children in a box sized to the largest child. Each child is measured with the incoming
 * constraints, and the width and height maxima are taken separately. That size is pushed into the
 * writer's sizeState before the layout is returned, and every child is then placed at the top-left
 * corner. Intrinsic queries use the same rule: the largest child value, or 0 when there are no
 * children.
 */
package o
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

class ExtensionsMeasurePolicy(
      private val writer: WrapContent.WrapContentWriter,
):  MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // The constraints are not loosened or offset, so each child gets the parent's exact
        // bounds.
        val placeables: List<PlacementItem> = measurables.map { it.measure(constraints) }
        // Width and height come from possibly different children, e.g. children 100x20 and 40x60
        // give 100x60; an empty list gives 0x0.
        val maxWidth = placeables
            .maxByOrNull { it.width }?.width
            ?: 0
        val maxHeight = placeables.maxByOrNull { it.height }?.height
            ?: 0
        // Publish the measured size, packed as width in the high and height in the low 32 bits
        IntSize.box(IntSize.fromPacked((maxWidth.toLong() shl 32) or (maxHeight.toLong() and 0xffffffffL))).let {
            // The new size is published during measurement, so observers of sizeState see it
            // before placement runs.
            writer.sizeState.update(it)
        }
        return scope.layout(
            maxWidth,
            maxHeight,
            emptyMap(),
        ) {
            // All children share offset (0, 0), so they overlap rather than line up.
            placeables.forEach { placeable ->
                PlacementItem.PlacementScope.place(placeable, 0, 0, null)
            }
        }

    }

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        // The sequence maps each child lazily; maxOrNull is null only for an empty list, which is
        // then turned into 0.
        return measurables.asSequence().map { it.minIntrinsicWidth(height) }.maxOrNull() ?: 0
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.asSequence().map { it.minIntrinsicHeight(width) }.maxOrNull() ?: 0
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measurables.asSequence().map { it.maxIntrinsicWidth(height) }.maxOrNull() ?: 0
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.asSequence().map { it.maxIntrinsicHeight(width) }.maxOrNull() ?: 0
    }

}
