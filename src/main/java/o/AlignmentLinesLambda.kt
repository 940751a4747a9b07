package o

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.AlignmentLine

class AlignmentLinesLambda(
    private val alignmentLine: ScrimDismissState,
    private val start: Float,
    private val end: Float,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val layoutScope = value as LayoutScope
        // Three lines in order: the state itself, then start and end converted through Dp.of.
        layoutScope.label.alignmentLines.add(AlignmentLine("alignmentLine", alignmentLine))
        layoutScope.label.alignmentLines.add(AlignmentLine("before", Dp(start)))
        layoutScope.label.alignmentLines.add(AlignmentLine("after", Dp(end)))
    }
}
