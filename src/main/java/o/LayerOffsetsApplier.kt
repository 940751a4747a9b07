/*
 * Links a scope's four start and end coordinates to value sources, X through PointConverter and Y
 * through GraphicsLayerWriter, each with a null third argument.
 */
package o

import kotlin.jvm.internal.Lambda

class LayerOffsetsApplier internal constructor(
    private val animation: AnimationDispatcher
) : Lambda<Unit>(1), Function1<FocusPropertiesScope, Unit> {
    override fun invoke(p1: FocusPropertiesScope) {
        PointConverter.INSTANCE.link(
            p1.startX,
            p1.offsets.x,
            null
        )
        // End X alone is taken from the animation's offsetX rather than from the scope's offsets.
        PointConverter.INSTANCE.link(
            p1.endX,
            animation.offsetX,
            null
        )
        GraphicsLayerWriter.INSTANCE.link(
            p1.startY,
            p1.offsets.y,
            null
        )
        GraphicsLayerWriter.INSTANCE.link(
            p1.endY,
            p1.offsets.bottom,
            null
        )
    }
}
