/*
 * Runs slide transitions while keeping at most one active value in a shared holder and reporting
 * its lifecycle through the optional emitter. animateIn first closes out any value still active,
 * then creates, emits and stores a fresh one before running slideIn. animateOut and resetOut emit
 * a closing action for the active value, clear the holder, and then run slideOut, with the end
 * offset or a default TransitionValue.
 */
package o

import kotlinx.coroutines.CoroutineScope

class SlideInVerticallyRunner constructor(
    private val slideIn: suspend CoroutineScope.(TransitionState) -> Unit,
    private val slideOut: suspend CoroutineScope.(TransitionValue) -> Unit,
    // Value emitted when a slide starts; cleared once it is finished or reset
    private val activeValue: ClickableSpanHolder<AnimationAction.Value?>,
    private val emitter: SnackbarHostWrite?
) {

    suspend fun animateOut(scope: CoroutineScope, end: SlideOutSpec.End) {
        val current = activeValue.value
        if (current != null) {
            emitter?.animateOut(AnimationAction.animateIn(current))
            activeValue.value = null
        }

        // slideOut runs even when no value was active.
        slideOut.invoke(scope, TransitionValue(end.value))
    }

    suspend fun resetOut(scope: CoroutineScope) {
        val current = activeValue.value
        if (current != null) {
            emitter?.animateOut(AnimationAction.animateOut(current))
            activeValue.value = null
        }

        slideOut.invoke(
            scope,
            TransitionValue()
        )
    }

    suspend fun animateIn(scope: CoroutineScope, start: SlideOutSpec.Start) {
        val current = activeValue.value
        if (current != null) {
            emitter?.animateOut(AnimationAction.animateOut(current))
        }

        val Value = AnimationAction.Value()
        // It is stored only after emitting, so a later animateOut or resetOut finds and closes it.
        emitter?.animateOut(Value)
        activeValue.value = Value

        slideIn.invoke(scope, TransitionState(start.value))
    }
}
