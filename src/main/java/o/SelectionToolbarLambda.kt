/*
 * Draws a rounded rectangle in one of three ways, chosen on each invoke after resetting the scope:
 * with showMagnifier it draws the brush shape with radius anchor; otherwise, when the radius's
 * horizontal part is below itemReceiver, it draws that shape under a clip; otherwise it strokes
 * with a radius shrunk by itemReceiver.
 */
package o
import androidx.compose.ui.graphics.Brush

public class SelectionToolbarLambda(
    private val showMagnifier: Boolean,
    private val brush: Brush,
    private val anchor: Long,
    private val itemReceiver: Float,
    private val paste: Float,
    private val origin: Long,
    private val area: Long,
    private val startAnimation: TextFieldSelectionManagerPaste
) : Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()
        if (showMagnifier) {
            (layoutMeasureScope as LayoutMeasureBlock).drawBrushRoundRect(
                brush,
                radius = anchor
            )
        } else {
            val radiusX: Float = MaxLinesHeightModifier.horizontal(anchor)
            val threshold: Float = itemReceiver
            // In the stroke case a radius of 10 with threshold 3 becomes 7 through shrinkBy, each
            // component clamped at zero.
            if (radiusX < threshold) {
                val block: LayoutMeasureBlock = layoutMeasureScope as LayoutMeasureBlock
                // The clip rectangle is inset by paste on every side: a 100 by 50 layout with
                // paste 4 clips to 4,4 through 96,46.
                val inset: Float = paste
                val right: Float = LongPressTextDragObserver.width(layoutMeasureScope.layoutSize()) - paste
                val bottom: Float = LongPressTextDragObserver.height(layoutMeasureScope.layoutSize()) - paste
                val clipOp: androidx.compose.ui.graphics.ClipOp = TextFieldKeyInputProcess.excludeOp()
                val context: DrawingContext = block.drawingContext()
                val savedSize: Long = context.size()
                // draw under a clip, then restore the canvas and the saved size
                context.canvas().save()
                context.transform().clipRect(inset, inset, right, bottom, clipOp)
                block.drawBrushRoundRect(
                    brush,
                    radius = anchor
                )
                context.canvas().restore()
                // Putting back the saved size after the canvas restore leaves the context as it
                // was before the clipped draw.
                context.setSize(savedSize)
            } else {
                (layoutMeasureScope as LayoutMeasureBlock).drawBrushRoundRect(
                    brush,
                    origin,
                    area,
                    ErrorDialogLauncher.shrinkBy(anchor, threshold),
                    style = startAnimation as StrokeStyle
                )
            }
        }
    }
}
