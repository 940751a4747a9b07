/*
 * Animates an opacity value to fully shown or fully hidden, then runs the callback once the
 * animation call returns.
 */
package o

import kotlinx.coroutines.CoroutineScope

/**
 * Opacity animation that invokes a callback when completed.
 */
class OpacityAnimationWithCallback(
    private val animatable: Animatable<Float, VectorType>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>,
    private val onEnd: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue = if (visible) 1.0f else 0.0f
        animatable.animateTo(
            targetValue = targetValue, animationSpec = animationSpec
        )
        // Reached only after animateTo returns normally; if it throws, onEnd is skipped.
        onEnd()
    }
}
