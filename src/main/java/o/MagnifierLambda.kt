/*
 * Resets the scope's measure state, then draws a brush rectangle at anchor and itemReceiver using
 * the given stroke style.
 */
package o
import androidx.compose.ui.graphics.Brush

public class MagnifierLambda(
    private val brush: Brush,
    private val anchor: Long,
    private val itemReceiver: Long,
    private val paste: StrokeStyle
) : Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()
        (layoutMeasureScope as LayoutMeasureBlock).drawBrushRect(
            brush,
            anchor,
            itemReceiver,
            style = paste
        )
    }
}
