/*
 * Turns a converter between T and an animation vector type into a vectorized Compose animation
 * spec.
 */
package o

import androidx.compose.animation.core.AnimationVector as Scalable
import androidx.compose.animation.core.TwoWayConverter as Transform
import androidx.compose.animation.core.VectorizedAnimationSpec as Wrapped

interface Mapper<T> {
    fun <V : Scalable> wrap(transform: Transform<T, V>): Wrapped<V>
}
