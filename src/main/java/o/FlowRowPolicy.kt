package o
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

/**
 * Takes all the space the constraints allow and ignores the children's sizes.
 */
object FlowRowPolicy : MeasurePolicy {
    override fun measure(
        receiver: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // Uses max width and height, so unbounded constraints would give an invalid size.
        return receiver.layout(
            ConstraintsUtil.maxWidth(constraints),
            ConstraintsUtil.maxHeight(constraints), emptyMap<Any, Int>(),
            FlowRowPlacer(measurables, constraints)
        )
    }
}
