/*
 * Animation spec that vectorizes to a snap spec carrying its delay for any converter; equality and
 * hash depend on delay alone.
 */
package o
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedSnapSpec as VectorizedDelayedSpec

internal class DelayedSpec<T>(val delay: Int = 0) : AnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(converter: VectorConverter<T, V>): VectorizedAnimationSpec<V> {
        // The converter is not consulted, so every vector type gets the same delay.
        return VectorizedDelayedSpec<V>(delay)
    }

    override fun equals(other: Any?) = other is DelayedSpec<*> && other.delay == delay

    override fun hashCode() = delay
}
