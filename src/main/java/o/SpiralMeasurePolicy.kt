/*
 * Compose measure policy that scatters its children along an outward spiral from the centre of the
 * available space. Every child is measured with the same adjusted constraints, and the layout
 * always reports the adjusted maximum width and height as its size. Placement then steps each
 * child along the spiral until its box fits inside the bounds and clears every box already placed.
 * The radius is shared across children and never reset, so each child starts its search where the
 * previous one stopped. Intrinsic sizes are delegated to MeasurePolicyImpl.
 */
package o

import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

object SpiralMeasurePolicy : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<MeasurableItem>,
        constraints: Long
    ): MeasureResult {
        val fixedConstraints = ConstraintsUtil.adjust(
            constraints,
            0,
            0,
            0,
            0,
            10
        )
        val maxWidth = ConstraintsUtil.maxWidthOf(fixedConstraints)
        val maxHeight = ConstraintsUtil.maxHeightOf(fixedConstraints)
        // Stretches the spiral horizontally: for a 400 by 300 area it is 400 * 1.5 / 300 = 2.0, so
        // horizontal swings are twice the vertical ones.
        val aspectRatio = (maxWidth * 1.5) / maxHeight
        var radius = 0.0
        val placeables = measurables.map {
            it.measure(
                /* constraints = */ fixedConstraints
            )
        }
        val spots = ArrayList<Spot>()
        return measureScope.layout(
            maxWidth,
            maxHeight,
            emptyMap()
        ) {
            // Each item walks outwards along a spiral until it lies inside the bounds without overlapping
            // an already placed one, or until it has drifted far outside the bounds.
            placeables.forEach { placeable ->
                var posX =
                    ((maxWidth - placeable.measuredWidth()) / 2 + radius * aspectRatio * cos(
                        radius
                    )).toInt()
                // At radius 0 the box is centred: with maxWidth 400 and a 100 wide child, posX is
                // (400 - 100) / 2 = 150; larger radii add radius * cos(radius) scaled by the
                // aspect ratio on x and radius * sin(radius) on y.
                var posY = ((maxHeight - placeable.measuredHeight()) / 2 + radius * sin(radius)).toInt()
                // Corners are passed as the float bits of x in the high 32 bits and y in the low
                // 32 bits, top-left first and bottom-right second.
                var spotNow = SpiralUtils.spotAt(
                    HeightMeasure.pack(
                        (posX.toFloat().toBits().toLong() shl 32) or (posY.toFloat().toBits().toLong() and 0xffffffffL)
                    ),
                    HeightMeasure.pack(
                        ((posX + placeable.measuredWidth()).toFloat().toBits().toLong() shl 32) or
                            ((posY + placeable.measuredHeight()).toFloat().toBits().toLong() and 0xffffffffL)
                    )
                )
                // Each failed test advances the radius by 0.1 and rebuilds the box at the new
                // spiral point.
                do {
                    if (!(spotNow.top < 0.0f || spotNow.bottom > maxHeight || spotNow.left < 0.0f || spotNow.right > maxWidth) &&
                        !spots.any { placed ->
                            placed.overlaps(
                                /* other = */ spotNow
                            )
                        }
                    ) {
                        break
                    }
                    radius += 0.1
                    posX = ((maxWidth - placeable.measuredWidth()) / 2 + radius * aspectRatio * cos(
                        radius
                    )).toInt()
                    posY = ((maxHeight - placeable.measuredHeight()) / 2 + radius * sin(
                        radius
                    )).toInt()
                    spotNow = SpiralUtils.spotAt(
                        HeightMeasure.pack(
                            (posX.toFloat().toBits().toLong() shl 32) or (posY.toFloat().toBits().toLong() and 0xffffffffL)
                        ),
                        HeightMeasure.pack(
                            ((posX + placeable.measuredWidth()).toFloat().toBits().toLong() shl 32) or
                                ((posY + placeable.measuredHeight()).toFloat().toBits().toLong() and 0xffffffffL)
                        )
                    )
                } while (!(spotNow.left < maxWidth * -2) && !(spotNow.right > (maxWidth shl 1)) &&
                    !(spotNow.top < maxHeight * -2) && !(spotNow.bottom > (maxHeight shl 1))
                )
                // The loop also ends once the box passes twice the bounds on any side (below -2 *
                // max or above 2 * max), and the child is then recorded and placed at that last
                // position without further checks.
                spots.add(spotNow)
                place(
                    placeable,
                    posX,
                    posY
                )
            }
        }
    }

    /**
     * The four intrinsic measurements pass this policy and their arguments to MeasurePolicyImpl
     * unchanged.
     */
    override fun minIntrinsicWidth(
        scope: Measurable, measurables: List<MeasurableItem?>?, size: Int
    ): Int {
        return MeasurePolicyImpl.minIntrinsicWidth(
            this,
            scope,
            measurables,
            size
        )
    }

    override fun maxIntrinsicWidth(
        scope: Measurable, measurables: List<MeasurableItem?>?, size: Int
    ): Int {
        return MeasurePolicyImpl.maxIntrinsicWidth(
            this,
            scope,
            measurables,
            size
        )
    }

    override fun minIntrinsicHeight(
        scope: Measurable, measurables: List<MeasurableItem?>?, size: Int
    ): Int {
        return MeasurePolicyImpl.minIntrinsicHeight(
            this,
            scope,
            measurables,
            size
        )
    }

    override fun maxIntrinsicHeight(
        scope: Measurable, measurables: List<MeasurableItem?>?, size: Int
    ): Int {
        return MeasurePolicyImpl.maxIntrinsicHeight(
            this,
            scope,
            measurables,
            size
        )
    }
}
