/*
 * Runs a three-channel entry animation, waits until finish() is called, then fades the first
 * channel back out. animate() drives three Animatables from 0 to 1 in parallel (75 ms and 225 ms
 * tweens) and sets launchedSignal once all have ended. It then suspends on the deferred and
 * animates the first channel to 0 over 150 ms. finish() sets fadeOutSignal and completes the
 * deferred, so calling it before animate() reaches the await lets the fade start right after
 * entry.
 */
package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class MaxHeightAnimator(
    private var heightMeasure: BoxWithConstraintsState,
    private val maxHeight: Float,
    private val reversed: Boolean,
) {
    val firstAnimatable = Animatable(0f, typeConverter = Float.Companion.VectorConverter, visibilityThreshold = 0.01f)
    val secondAnimatable = Animatable(0f, typeConverter = Float.Companion.VectorConverter, visibilityThreshold = 0.01f)
    val thirdAnimatable = Animatable(0f, typeConverter = Float.Companion.VectorConverter, visibilityThreshold = 0.01f)

    /**
     * Completed by finish(), so animate() suspends here until finish() is called.
     */
    private val finished: CompletableDeferred<Unit> = CompletableDeferred(null)

    private var searchTransition: BoxWithConstraintsState? = null
    private var lastValue: Float? = null
    private var targetValue: Float? = null
    private val launchedSignal = mutableStateOf(false)
    private val fadeOutSignal = mutableStateOf(false)

    suspend fun animate() {
        // coroutineScope returns only after all three children end, so the 225 ms channels decide
        // when launchedSignal flips.
        coroutineScope {
            launch {
                firstAnimatable.animateTo(1f, tween(75, easing = EasingCurves.commonEasing()))
            }
            launch {
                secondAnimatable.animateTo(1f, tween(225, easing = EasingCurves.secondaryEasing()))
            }
            launch {
                thirdAnimatable.animateTo(1f, tween(225, easing = EasingCurves.commonEasing()))
            }
        }
        launchedSignal.value = true
        // The fade back to 0 only starts once [finished] has been completed by finish().
        finished.await()
        coroutineScope {
            launch {
                firstAnimatable.animateTo(0f, tween(150, easing = EasingCurves.commonEasing()))
            }
        }
    }

    fun finish() {
        fadeOutSignal.value = true
        // Completing an already-completed deferred has no effect, so repeated finish() calls only
        // set the signal again.
        finished.complete(Unit)
    }
}
