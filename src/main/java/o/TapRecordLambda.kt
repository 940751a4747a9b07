/*
 * Resets the scope's measure state, then draws the generic outline's path with the brush on each
 * invoke.
 */
package o
import androidx.compose.ui.graphics.Brush

public class TapRecordLambda(
    private val outline: androidx.compose.ui.graphics.Outline.Generic,
    private val brush: Brush
) : Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()

        (layoutMeasureScope as LayoutMeasureBlock).drawOutlinePath(
            outline.path,
            brush
        )
    }
}
