/*
 * Draws a cached image at an offset: each invoke resets the scope's measure state, moves the
 * drawing origin by the offset's left and top, draws the target's image with the anchor size and
 * draw parameters, then moves the origin back.
 */
package o

import kotlin.jvm.internal.Ref

public class DragRecordLambda(
    private val offset: DragOffset,
    private val target: Ref.ObjectRef<CachedLayout>,
    private val anchor: Long,
    private val drawParams: DrawParams
) : Function1<LayoutMeasureScope, Unit> {
    override fun invoke(layoutMeasureScope: LayoutMeasureScope) {
        layoutMeasureScope.resetMeasure()

        val dx: Float = offset.left
        val dy: Float = offset.top
        val imageRef: Ref.ObjectRef<CachedLayout> = target
        val sourceSize: Long = anchor
        val params: DrawParams = drawParams
        with((layoutMeasureScope as LayoutMeasureBlock)) {
            // shift the drawing origin for the image, then shift it back
            drawingContext().transform().translate(
                dx,
                dy
            )
            // Reads target.element when drawing, so a layout stored into the shared Ref after
            // construction is the one drawn.
            drawCachedImage(
                imageRef.element,
                sourceSize = sourceSize,
                filter = params
            )
            drawingContext().transform().translate(
                -dx,
                -dy
            )
        }
    }
}
