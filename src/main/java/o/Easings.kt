/*
 * Shared easings: standard and decelerate are CubicEasing with two control values.
 */
package o

object Easings {
    val standard: Easing = CubicEasing(0.4f, 0.2f)
    val decelerate: Easing = CubicEasing(0.0f, 0.2f)
    val linear: Easing = LinearEasing
}
