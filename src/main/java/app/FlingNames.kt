/*
 * Holds the numbers a fling calculation reads. coefficientFor multiplies standard gravity, inches
 * per metre, pixels per inch (density times 160) and 0.84, so density 2 gives about 103780.
 * decelerationRate is ln 0.78 / ln 0.9, about 2.358.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app

import kotlin.math.ln

// The names that app/FlingCalculator.kt (a copy of animation's FlingCalculator) reads its physics by.

typealias StoredSlot = androidx.compose.ui.unit.Density

/** FlingCalculator's physical coefficient at a density, and its deceleration rate. */
object FlingPhysics {
    fun coefficientFor(density: Float) = 9.80665f * 39.37f * density * 160f * 0.84f

    fun decelerationRate() = (ln(0.78) / ln(0.9)).toFloat()
}

/** animation's AndroidFlingSpline (internal there). */
object FlingSpline {
    fun deceleration(velocity: Float, friction: Float) = androidx.compose.animation.AndroidFlingSpline.deceleration(velocity, friction)
}
