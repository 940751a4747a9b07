package o

import kotlinx.coroutines.CoroutineScope

/**
 * Opacity animation used for press state changes.
 */
class PressOpacityAnimation(
    private val animatable: Animatable<Float, VectorType>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // if visible animate to full opacity, otherwise animate to lower opacity
        val targetValue = if (visible) 1.0f else 0.8f
        // Has no completion callback; a caller that needs one should use
        // OpacityAnimationWithCallback.
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = animationSpec
        )
    }
}
