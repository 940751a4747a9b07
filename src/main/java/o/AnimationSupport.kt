/*
 * Gives the velocity-copy code two vector helpers: copyVector returns a new vector of the same
 * dimension holding the same components, or the very same instance for any other AnimationVector
 * subtype, and createVector asks a converter for a zero vector shaped like a given value.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.createZeroVectorFrom

/** animation-core's helpers that the animation state copy calls for its velocity vector. */
internal object AnimationSupport {
    /** animation-core's copy of a vector (internal to the library), by its dimension. */
    @Suppress("UNCHECKED_CAST")
    fun <V : AnimationVector> copyVector(vector: V): V = when (vector) {
        is AnimationVector1D -> AnimationVector1D(vector.value)
        is AnimationVector2D -> AnimationVector2D(vector.v1, vector.v2)
        is AnimationVector3D -> AnimationVector3D(vector.v1, vector.v2, vector.v3)
        is AnimationVector4D -> AnimationVector4D(vector.v1, vector.v2, vector.v3, vector.v4)
        else -> vector
    } as V

    /**
     * Converts value once to learn the dimension, then zeroes every component; e.g. a Float
     * converter yields AnimationVector1D(0f).
     */
    fun <T, V : AnimationVector> createVector(converter: VectorConverter<T, V>, value: T): V =
        converter.createZeroVectorFrom(value)
}
