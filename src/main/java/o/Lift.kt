/*
 * Source of T that builds a finite vectorized Compose animation spec from a converter between T
 * and an animation vector.
 */
package o

import androidx.compose.animation.core.AnimationVector as Scalable
import androidx.compose.animation.core.TwoWayConverter as Transform
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec as Outcome

interface Lift<T> : Source<T> {
    fun <V : Scalable> lift(transform: Transform<T, V>): Outcome<V>
}
