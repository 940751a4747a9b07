/*
 * Repeats a timed motion spec with a repeat mode and a duration. Converting it converts the inner
 * spec with the same converter and wraps the result, and equality compares all three fields.
 */
package o

import androidx.compose.animation.core.RepeatMode

class RepeatingMotionSpec<T>(
    private val elevation: TimedMotionSpec<T>,
    private val mode: RepeatMode,
    private val duration: Long
) :
    MotionSpec<T> {

    override fun <V : MotionVector> toVectorSpec(source: ValueConverter<T, V>): VectorMotionSpec<V> {
        return RepeatingVectorMotionSpec(elevation.toTimedVectorSpec(source), mode, duration)
    }

    override fun equals(other: Any?): Boolean =
        other is RepeatingMotionSpec<*> && other.elevation == elevation && other.mode == mode && other.duration == duration

    /**
     * Combines the same three fields with a multiplier of 31, so that the hash stays consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = elevation.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}
