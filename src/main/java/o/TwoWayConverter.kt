package o

import androidx.compose.animation.core.AnimationVector as ConvertibleModel

/**
 * Converts values between two types in both directions.
 */
internal interface TwoWayConverter<T : Any, V : ConvertibleModel> {
    // Converts from T to V.
    val forward: (T) -> V?
    // Converts from V to T.
    val backward: (V) -> T?
}
