/*
 * Reports a layout that fills the incoming maximum width and height, with no alignment lines, and
 * leaves all measuring and placing of children to FlowRowPlacer.
 */
package o
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object FlowRowPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return layout(
            constraints.maxWidth,
            constraints.maxHeight, emptyMap<AlignmentLine, Int>(),
            FlowRowPlacer(measurables, constraints)
        )
    }
}
