/*
 * Applies one FloatDecaySpec to each component of a FloatVector to get decay value, velocity,
 * target and duration. Each vector-returning method lazily creates a result vector from
 * initialValue.newVector() on its first call and refills that same instance on later calls. A
 * caller keeping a result must copy it before the next call. Loops run to the cache's size, so
 * later calls must pass vectors at least as long as the first.
 */
package o

internal class ScaleInterpolator<V : FloatVector>(private val component: FloatDecaySpec) :
    DecayVectorAnimation<V> {

    private val baseValue = 0f
    private var valueCache: V? = null
    private var startCache: V? = null
    private var velocityCache: V? = null

    /**
     * Always returns baseValue, which is 0f.
     */
    override fun velocityThreshold(): Float = baseValue

    override fun decayValue(playTime: Long, initialValue: V, initialVelocity: V): V {
        // The value result lives in velocityCache, separate from the vector decayVelocity returns.
        if (velocityCache == null) {
            velocityCache = initialValue.newVector() as V
        }

        val cache = velocityCache!!
        for (i in 0 until cache.size()) {
            cache.set(i, component.valueAfter(playTime, initialValue.get(i), initialVelocity.get(i)))
        }
        return cache
    }

    /**
     * startCache is only read for its size here.
     */
    override fun decayDuration(initialValue: V, initialVelocity: V): Long {
        if (startCache == null) {
            startCache = initialValue.newVector() as V
        }

        val cache = startCache!!
        // Takes the longest component duration. For example, component durations 120 and 300 give
        // 300, and a zero-length vector gives 0.
        var maxDuration = 0L
        for (i in 0 until cache.size()) {
            maxDuration = maxOf(
                maxDuration,
                component.durationFor(initialVelocity.get(i)),
            )
        }
        return maxDuration
    }

    override fun decayVelocity(playTime: Long, initialValue: V, initialVelocity: V): V {
        // This shares startCache with decayDuration, which never writes it, so only this method
        // refills it.
        if (startCache == null) {
            startCache = initialValue.newVector() as V
        }

        val cache = startCache!!
        for (i in 0 until cache.size()) {
            cache.set(i, component.velocityAfter(playTime, initialVelocity.get(i)))
        }

        return cache
    }

    /**
     * Gives the per-component rest position reached from the initial value and velocity.
     */
    override fun decayTarget(initialValue: V, initialVelocity: V): V {
        if (valueCache == null) {
            valueCache = initialValue.newVector() as V
        }

        val cache = valueCache!!
        for (i in 0 until cache.size()) {
            cache.set(i, component.targetFor(initialValue.get(i), initialVelocity.get(i)))
        }
        return cache
    }
}
