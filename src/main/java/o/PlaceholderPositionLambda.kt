/*
 * Places one item relative to the placement scope, at a position chosen by the kind of alignment
 * line and by the offset.
 */
package o

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

internal class PlaceholderPositionLambda(
    private val alignmentLine: ScrimDismissState,
    private val offset: Float,
    private val first: Int,
    private val total: Int,
    private val second: Int,
    private val item: PlacementItem,
    private val last: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val scope = value as Placeable.PlacementScope
        // With a MergingFunctionHolder only y is computed; otherwise only x is, and the other axis
        // stays 0.
        val isMergingHolder = alignmentLine is MergingFunctionHolder
        // A non-default offset places the item at first; otherwise it ends second before the far
        // edge, so total 100, second 10 and width 20 give x 70.
        val x = if (isMergingHolder) 0 else if (!Dp.nearlyEquals(
                offset,
                Dp.defaultValue()
            )
        ) first else total - second - item.width
        val y = if (isMergingHolder) {
            if (!Dp.nearlyEquals(
                    offset,
                    Dp.defaultValue()
                )
            ) first else last - second - item.height
        } else 0
        with(scope) { item.placeRelative(x, y) }
    }
}
