/*
 * Composable body that draws a refresh indicator for a gesture state at a given size, and skips
 * the work when neither input changed.
 */
package o

object ContentLambda : (RefreshGestureState, DimensionValue, UiComposer, Int) -> Unit {
    override fun invoke(
        drawableRight: RefreshGestureState,
        drawableLeft: DimensionValue,
        cache: UiComposer,
        fontStyle: Int
    ) {
        val drawableStart: Float = drawableLeft.value
        // Bits 0xe and 0x70 record whether the state and the size argument changed.
        var interpolatedFraction = fontStyle
        // When the caller left these bits unset, they are filled from composer.changed: 4 if the
        // state changed, 2 if not.
        if (fontStyle and 0xe == 0) {
            interpolatedFraction = interpolatedFraction or
                    if (cache.changed(drawableRight)) {
                        4
                    } else {
                        2
                    }
        }
        if (fontStyle and 0x70 == 0) {
            interpolatedFraction = interpolatedFraction or
                    if (cache.changed(drawableStart)) {
                        0x20
                    } else {
                        0x10
                    }
        }
        // Drawing happens unless the masked flags match the unchanged pattern while the composer
        // is skipping; only the state and size bits are passed on to indicator.
        if ((interpolatedFraction and 0x2db xor 0x92 != 0) || !cache.isSkipping()) {
            RefreshIndicators.indicator(
                drawableRight, drawableStart, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f, cache,
                interpolatedFraction and 0xe or (interpolatedFraction and 0x70), 0, 4092
            )

        } else {
            cache.skipToGroupEnd()

        }
    }

}
