package o

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.InspectorInfo

class AlignmentLinesLambda(
    private val alignmentLine: ScrimDismissState,
    private val start: Float,
    private val end: Float,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val layoutScope = value as InspectorInfo
        // Three properties in order: the alignment line itself, then start and end as Dps.
        layoutScope.properties["alignmentLine"] = alignmentLine
        layoutScope.properties["before"] = Dp(start)
        layoutScope.properties["after"] = Dp(end)
    }
}
