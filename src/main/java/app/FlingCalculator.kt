/*
 * Converts a fling's starting velocity into a distance and a duration in milliseconds, using
 * exponential decay formulas. These are scaled by a coefficient fixed from the slot density at
 * construction. FlingInfo carries the three values and compares them field by field.
 */
package app

import kotlin.math.exp

internal class FlingCalculator(deceleration: Float, slot: StoredSlot) {
    val deceleration = deceleration
    private val slot = slot

    /**
     * Computed once; fling multiplies deceleration by it both for the spline input and for the
     * distance.
     */
    val coefficient = FlingPhysics.coefficientFor(slot.density)

    /**
     * Computes the distance and duration of a fling that starts with [initialVelocity].
     */
    fun fling(initialVelocity: Float): FlingInfo {
        val physicalCoeff = FlingSpline.deceleration(initialVelocity, deceleration * coefficient)
        val decelMinusOne = FlingPhysics.decelerationRate() - 1.0

        // Distance uses the exponent rate/(rate-1) times the spline term; duration truncates
        // seconds times 1000 to a Long, so an exponent of 0 gives 1000.
        return FlingInfo(
            initialVelocity = initialVelocity,
            distance = (deceleration * coefficient * exp(FlingPhysics.decelerationRate() / decelMinusOne * physicalCoeff)).toFloat(),
            duration = (exp(physicalCoeff / decelMinusOne) * 1000.0).toLong()
        )
    }

    internal class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlingInfo) return false

            if (!initialVelocity.equals(other.initialVelocity)) return false
            if (!distance.equals(other.distance)) return false
            if (duration != other.duration) return false

            return true
        }

        /**
         * toBits matches Float.hashCode, so instances that equals accepts always hash alike.
         */
        override fun hashCode(): Int {
            var result = initialVelocity.hashCode()
            result = 31 * result + distance.toBits()
            result = 31 * result + duration.hashCode()
            return result
        }

        override fun toString(): String {
            return "FlingInfo(initialVelocity=$initialVelocity, distance=$distance, duration=$duration)"
        }
    }
}
