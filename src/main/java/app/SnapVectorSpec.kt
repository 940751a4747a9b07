package app

public class SnapVectorSpec<V : AnimVector>(delayMillis: Int = 0) : DurationVectorSpec<V> {

    private val create: Int = delayMillis

    override fun durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long = super.durationNanos(initialValue, targetValue, initialVelocity)

    override fun endVelocity(initialValue: V, targetValue: V, initialVelocity: V): V = super.endVelocity(initialValue, targetValue, initialVelocity)

    override fun isInfinite(): Boolean = false

    override fun delayMillis(): Int = create

    override fun valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < create * 1000000L) initialValue else targetValue

    override fun velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V = initialVelocity

    override fun durationMillis(): Int = 0
}
