/*
 * Animates a vector through keyframes placed at millisecond offsets. valueAt finds the nearest
 * keyframe at or before the current time and the nearest one after it, eases between them with the
 * earlier keyframe's curve, and blends each component. velocityAt samples the value one
 * millisecond apart and takes the difference. Both methods write into two lazily created vectors
 * that the spec reuses, so each call overwrites the vector returned by the previous call.
 */
package app

import kotlin.ranges.coerceIn

// The animation starts after the delayMillis argument.
public class KeyframesVectorSpec<V : AnimVector>(private val keyframes: Map<Int, Pair<V, EasingCurve>>, private val durationMillis: Int, delayMillis: Int) : DurationVectorSpec<V> {

    private val create: Int = delayMillis

    /**
     * Scratch vector that valueAt fills and returns; it is reused on every call.
     */
    private lateinit var initial: V
    /**
     * Scratch vector that velocityAt fills and returns; it is reused on every call.
     */
    private lateinit var result: V

    override fun durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long = super.durationNanos(initialValue, targetValue, initialVelocity)

    override fun endVelocity(initialValue: V, targetValue: V, initialVelocity: V): V = super.endVelocity(initialValue, targetValue, initialVelocity)

    override fun isInfinite(): Boolean = false

    override fun durationMillis(): Int = durationMillis

    override fun delayMillis(): Int = create

    override fun valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        // Converts nanoseconds to milliseconds, subtracts the delay and clamps to [0, duration].
        // For example, with a 100 ms delay, 150,000,000 ns gives 50.
        val localTime = (playTimeNanos / 1000000 - delayMillis()).coerceIn(0, durationMillis().toLong()).toInt()
        // An exact keyframe hit wins, even at 0 or at the full duration, before the initial and
        // target fallbacks are tried.
        if (keyframes.containsKey(localTime)) return keyframes.getValue(localTime).first
        if (localTime >= durationMillis) return targetValue
        if (localTime <= 0) return initialValue

        // Defaults used when no keyframe bounds the time: the start is initialValue at 0 with the
        // default curve, and the end is targetValue at the duration.
        var it = EasingCurves.defaultCurve()
        var easing = 0
        var acc1 = targetValue
        var acc2 = durationMillis
        var vSlopEdgeSquare = initialValue
        for ((key, value) in keyframes) {
            when {
                // Keeps the latest key that is still before the current time, together with its
                // curve, whatever order the map iterates in.
                localTime > key && key >= easing -> {
                    vSlopEdgeSquare = value.first
                    it = value.second
                    easing = key
                }
                // Keeps the earliest key after the current time. With keys 100 and 300, duration
                // 400 and time 200, the segment runs from 100 to 300.
                localTime < key && key <= acc2 -> {
                    acc1  = value.first
                    acc2 = key
                }
            }
        }
        // Gives the fraction of the segment that has passed, shaped by the start keyframe's curve.
        // In the example, (200-100)/(300-100) = 0.5.
        return (it.transform(((localTime - easing) / (acc2 - easing).toFloat()))).let {
            ensureVectors(initialValue)
            for (oneRGBQuad in 0 until vSlopEdgeSquare.componentCount()) {
                initial.set(oneRGBQuad, Interpolation.lerp(vSlopEdgeSquare.get(oneRGBQuad),
                        acc1.get(oneRGBQuad), it))
            }
            initial
        }
    }

    private fun ensureVectors(initialValue: V) {
        if (!::initial.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            initial = initialValue.newVector() as V
            @Suppress("UNCHECKED_CAST")
            result = initialValue.newVector() as V
        }
    }

    override fun velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        val clampedPlayTime = (playTimeNanos / 1000000 - delayMillis()).coerceIn(0, durationMillis().toLong())
        // At or before the delay the velocity is the initial velocity as passed in.
        if (clampedPlayTime <= 0) return initialVelocity
        val prevVelocity = SpecTiming.valueFromMillis(this, clampedPlayTime - 1, initialValue, targetValue, initialVelocity)
        val nextVelocity = SpecTiming.valueFromMillis(this, clampedPlayTime, initialValue, targetValue, initialVelocity)

        ensureVectors(initialValue)
        for (fetchedLegacy in 0 until prevVelocity.componentCount()) {
            // The difference between the two samples is per millisecond; multiplying by 1000 makes
            // it per second.
            result.set(fetchedLegacy, (nextVelocity.get(fetchedLegacy) - prevVelocity.get(fetchedLegacy)) * 1000)
        }
        return result
    }
}
