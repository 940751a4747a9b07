/*
 * Exposes an animated value as Compose State whose reads go through a mutable state holder,
 * alongside the animation vector, timing fields and a finished flag.
 */
package o
import androidx.compose.animation.core.AnimationVector

internal class AnimationValueState<T, V : AnimationVector>(
    val typeConverter: VectorConverter<T, V>,
    initialValue: T,
    vectorType: V? = null,
    var startTime: Long = Long.MIN_VALUE,
    var endTime: Long = Long.MIN_VALUE,
    var isFinished: Boolean = false
) : androidx.compose.runtime.State<T> {
    val stateHolder: ChildMeasurer<T> = RuntimeHelpers.mutableStateOf(initialValue, null)

    override val value: T
        get() = (stateHolder as MutableState<T>).value

    /**
     * Taken from vectorType when one is given, otherwise built from typeConverter and
     * initialValue.
     */
    var vector = vectorType?.let(AnimationSupport::copyVector)
        ?: AnimationSupport.createVector(typeConverter, initialValue)
}
