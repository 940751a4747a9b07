/*
 * Builds the content-size animation modifier: it remembers a coroutine scope tied to the
 * composition, then a ContentSizeAnimation built from the spec and that scope, and returns the
 * input modifier with a graphics layer followed by that animation. The start and end group calls
 * must stay balanced and in this order so the remembered slots line up on every recomposition.
 */
package o

import kotlin.coroutines.EmptyCoroutineContext

class AnimatedContentBlock
    (
        private val function: ((SizeValue, SizeValue) -> Unit)?,
        private val left: AnimSpec<SizeValue>
    ) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        val baseContinuationImpl = p1 as UiModifier

        val composer = p2 as UiComposer

        composer.startReplaceableGroup(996776706)

        composer.startReplaceableGroup(-723524056)

        composer.startReplaceableGroup(-3687241)

        // Remembers a coroutine scope tied to the composition.
        var rememberedScope = composer.rememberedValue()

        // The scope wrapper is created only on the first composition; later passes reuse the
        // remembered one.
        if (rememberedScope === UiComposer.Markers.empty()) {

            val continuation = CompositionScopes.createCoroutineScope(EmptyCoroutineContext, composer)

            val canceller = IntrinsicSizeModifierMeasureClosure(continuation)

            composer.updateRememberedValue(canceller)

            rememberedScope = canceller
        }

        composer.endReplaceableGroup()

        val value = (rememberedScope as IntrinsicSizeModifierMeasureClosure).coroutineScope

        composer.endReplaceableGroup()

        val left = left

        composer.startReplaceableGroup(-3686930)

        val companion0 = composer.changed(value)

        var rememberedState = composer.rememberedValue()

        // A new animation state is built only when the scope changed or nothing is remembered yet,
        // so its progress survives recomposition.
        if (companion0 || rememberedState === UiComposer.Markers.empty()) {

            rememberedState = ContentSizeAnimation(left as SizeAnimSpec, value)

            composer.updateRememberedValue(rememberedState)
        }

        composer.endReplaceableGroup()

        val state = rememberedState as ContentSizeAnimation

        // The listener is set on every pass, so a new callback takes effect without rebuilding the
        // state.
        state.listener = function

        val result = LayerModifiers.graphicsLayer(baseContinuationImpl, 0f, 0f, 0f, 0f, 0f, 0L, null, true, null, 0L, 0L, 61439)
            .then(state as UiModifier)

        composer.endReplaceableGroup()

        return result
    }
}
