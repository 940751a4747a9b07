/*
 * Animates a FloatVector by asking the TimeProvider for a FloatSpec per component index and
 * combining the per-component answers. getValue, getVelocity and getEndVelocity each lazily create
 * their own result vector on the first call. Later calls overwrite it, so a returned vector stays
 * valid only until the same method runs again. getDuration allocates nothing and reports the
 * longest component duration. specAt is queried anew for every component on every call.
 */
package o

class VectorInterpolator<V : FloatVector>(private val provider: TimeProvider) :
    VectorAnimation<V> {

    private var valueCache: V? = null
    private var targetCache: V? = null
    private var velocityCache: V? = null

    /**
     * Wraps one FloatSpec in a TimeProvider that returns it for any index, so every component
     * shares the same timing.
     */
    constructor(floatSpec: FloatSpec) : this(
        object : TimeProvider {
            override fun specAt(index: Int): FloatSpec {
                return floatSpec
            }
        },
    )

    /**
     * Never infinite, so the length comes from getDuration.
     */
    override fun isInfinite(): Boolean = false

    override fun getValue(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        // The cache is sized from the first initialValue, and loops run to that size. Later calls
        // must pass vectors at least that long.
        if (valueCache == null) {
            valueCache = initialValue.newVector() as V
        }

        val cache = valueCache!!
        for (i in 0 until cache.size()) {
            cache.set(
                i,
                provider.specAt(i).valueAt(
                    playTime,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return cache
    }

    override fun getVelocity(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        // Built from initialVelocity.newVector(), unlike the value cache built from initialValue.
        if (velocityCache == null) {
            velocityCache = initialVelocity.newVector() as V
        }

        val cache = velocityCache!!
        for (i in 0 until cache.size()) {
            cache.set(
                i,
                provider.specAt(i).velocityAt(
                    playTime,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return cache
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        // The name is targetCache, but this vector holds end velocities, one per component.
        if (targetCache == null) {
            targetCache = initialVelocity.newVector() as V
        }

        val cache = targetCache!!
        for (i in 0 until cache.size()) {
            cache.set(
                i,
                provider.specAt(i).endVelocity(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i),
                ),
            )
        }
        return cache
    }

    override fun getDuration(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration = 0L
        // Iterates initialValue's size rather than a cache. For example, component durations 200,
        // 450 and 300 give 450, and an empty vector gives 0.
        for (index in 0 until initialValue.size()) {
            maxDuration = maxOf(
                maxDuration,
                provider.specAt(index).durationOf(
                    initialValue.get(
                        index,
                    ),
                    targetValue.get(index),
                    initialVelocity.get(index),
                ),
            )
        }
        return maxDuration
    }
}
