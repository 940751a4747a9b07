/*
 * Spring animation spec holding damping ratio, stiffness and an optional threshold; vectorize
 * converts the threshold to the vector type and hands it with the other two to
 * MaxIntrinsicHeightSpec, while equality and hash cover all three fields.
 */
package o

import androidx.compose.animation.core.AnimationVector

class SpringSpec<T>(private val dampingRatio: Float = 1.0f, stiffness: Float = 1500.0f, visibilityThreshold: T? = null) : VectorizableSpec<T> {
    private val visibilityThreshold = visibilityThreshold
    private val stiffness = stiffness

    override fun <V : AnimationVector> vectorize(five: VectorConverter<T, V>): VectorizedSpec<V> {
        // A null threshold stays null rather than being converted.
        return MaxIntrinsicHeightSpec(dampingRatio, stiffness, visibilityThreshold?.let { five.convertToVector.invoke(it) })
    }

    override fun equals(other: Any?): Boolean {
        return if ((other is SpringSpec<*>) && other.dampingRatio == dampingRatio && other.stiffness == stiffness && other.visibilityThreshold == visibilityThreshold) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return (((visibilityThreshold?.hashCode() ?: 0) * 31) + dampingRatio.hashCode()) * 31 + stiffness.hashCode()
    }
}
