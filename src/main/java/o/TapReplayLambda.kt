/*
 * Resets the scope's measure state, then draws the stored TapReplayReader as an outline path with
 * the brush.
 */
package o
import androidx.compose.ui.graphics.Brush

public class TapReplayLambda(
    private val path: TapReplayReader,
    private val brush: Brush
) : Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()

        (layoutMeasureScope as LayoutMeasureBlock).drawOutlinePath(
            path,
            brush
        )
    }
}
