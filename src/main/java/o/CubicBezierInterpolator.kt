/*
 * Maps an input fraction through a cubic Bezier easing curve whose y control points are fixed at 0
 * and 1, so only x1 and x2 vary. transform uses bisection to find the curve parameter whose x
 * equals the input, then returns y at that parameter. Inputs at or outside 0 and 1 pass through
 * unchanged.
 */
package o

import kotlin.math.abs

/**
 * Is an Interpolator based on a cubic Bezier curve with the control points
 * (x1, 0) and (x2, 1).
 */
class CubicBezierInterpolator(private val x1: Float, private val x2: Float) : EasingFunction {
    private val y1: Float = 0.0f
    private val y2: Float = 1.0f

    override fun transform(input: Float): Float {
        if (input > 0 && input < 1) {
            var min = 0f
            var max = 1f
            // Approximate the result by bisection.
            while (true) {
                val guessInput = (min + max) / 2
                val compliment = 1.0f - guessInput
                val cubed = guessInput * guessInput * guessInput
                // x(t) = 3·x1·(1−t)²·t + 3·x2·(1−t)·t² + t³; for example, x1 = 0.4, x2 = 0.6 and t
                // = 0.5 give 0.375·1.0 + 0.125 = 0.5.
                val result = x1 * 3.0f * compliment * compliment * guessInput + x2 * 3.0f * compliment * guessInput * guessInput + cubed

                if (abs(input - result) < 0.001f) {
                    return y1 * 3.0f * compliment * compliment * guessInput + y2 * 3.0f * compliment * guessInput * guessInput + cubed
                }

                if (result < input) {
                    min = guessInput
                } else {
                    max = guessInput
                }
            }
        }
        return input
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CubicBezierInterpolator) {
            return false
        }
        return x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2
    }

    override fun hashCode(): Int {
        var result = x1.toBits()
        result = 31 * result + y1.toBits()
        result = 31 * result + x2.toBits()
        result = 31 * result + y2.toBits()
        return result
    }
}
