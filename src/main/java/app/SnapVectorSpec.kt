/*
 * Jumps straight from the initial value to the target once the delay has passed, so the spec has
 * zero duration.
 */
package app

public class SnapVectorSpec<V : AnimVector>(delayMillis: Int = 0) : DurationVectorSpec<V> {

    private val create: Int = delayMillis

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long = super.getDurationNanos(initialValue, targetValue, initialVelocity)

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V = super.getEndVelocity(initialValue, targetValue, initialVelocity)

    override val isInfinite: Boolean get() = false

    override val delayMillis: Int get() = create

    /**
     * The delay is in milliseconds and is scaled to nanoseconds. With a 50 ms delay, times below
     * 50,000,000 ns return the initial value.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < create * 1000000L) initialValue else targetValue

    /**
     * The velocity never changes; it is always the initial velocity as passed in.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V = initialVelocity

    override val durationMillis: Int get() = 0
}
