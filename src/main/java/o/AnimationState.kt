/*
 * Runs a decay animation over values of type T by converting them to V vectors and handing the
 * motion math to a vectorized decay spec. The constructor asks the spec once for the end value,
 * the duration and the end velocity, and caches them. Each play-time query then asks the spec for
 * the value or velocity, starting from the initial vector and the starting velocity. Once the play
 * time reaches the duration, queries switch to the cached end results, so callers need not clamp
 * the time themselves.
 */
package o

class AnimationState<T, V : FloatVector> : TimedAnimation<T, V> {
    private val converter: VectorConverter<T, V>
    private val spec: VectorizedDecaySpec<V>

    private val initialValue: T
    private val velocity: V
    private val endValue: T
    private val durationNanos: Long
    private val initialVector: V
    private val finalVector: V

    private var finished = false

    constructor(
            spec: DecaySpec<T>, converter: VectorConverter<T, V>, initialValue: T,
            targetValue: V) : this(spec.vectorize(converter), converter, initialValue, targetValue)

    private constructor(
            spec: VectorizedDecaySpec<V>, converter: VectorConverter<T, V>, initialValue: T,
            targetValue: V) {
        this.converter = converter
        this.spec = spec
        this.initialValue = initialValue
        initialVector = converter.toVector().invoke(initialValue)
        // The vector passed as targetValue is stored, through copyVector, as the starting velocity
        // for every later spec query.
        velocity =
                CommonUtils.copyVector(targetValue)
        endValue = converter.fromVector().invoke(spec.getTargetValue(initialVector, targetValue))
        // The duration is fixed here; isFinishedFromNanos and both play-time getters compare
        // against it.
        durationNanos = spec.getDurationNanos(initialVector, targetValue)
        // This is the velocity the spec reports at the very end of the run;
        // getVelocityVectorFromNanos returns it for any time at or past the duration.
        finalVector = CommonUtils.copyVector(
                spec.getVelocityFromNanos(
                        durationNanos, initialVector, targetValue
                )
        )
        // Clamp each component of the final velocity to the spec's threshold.
        for (i in 0 until finalVector.size()) {
            // Example: with a threshold of 0.5, a component of -2 becomes -0.5 and one of 0.3
            // stays 0.3.
            finalVector.set(
                    i,
                    finalVector.get(i)
                            .coerceIn(-spec.getAbsVelocityThreshold(), spec.getAbsVelocityThreshold())
            )
        }
    }

    override fun isFinishedFromNanos(playTimeNanos: Long): Boolean {
        return playTimeNanos >= getDurationNanos()
    }

    override fun getTypeConverter(): VectorConverter<T, V> {
        return converter
    }

    override fun getTargetValue(): T {
        return endValue
    }

    override fun getDurationNanos(): Long {
        return durationNanos
    }

    override fun isFinished(): Boolean {
        return finished
    }

    override fun getValueFromNanos(playTimeNanos: Long): T {
        if (playTimeNanos >= getDurationNanos()) {
            return endValue
        }
        return converter.fromVector().invoke(
                spec.getValueFromNanos(playTimeNanos, initialVector, velocity)
        )
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        if (playTimeNanos >= getDurationNanos()) {
            return finalVector
        }
        return spec.getVelocityFromNanos(playTimeNanos, initialVector, velocity)
    }
}
