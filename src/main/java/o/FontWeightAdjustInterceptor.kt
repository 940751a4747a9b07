/*
 * Shifts a font weight by a fixed adjustment, clamped to 1..1000, and passes handles, styles and
 * synthesis values through unchanged. Equality and hashing depend only on the adjustment.
 */
package o

import kotlin.ranges.coerceIn

class FontWeightAdjustInterceptor(
    private val fontWeightAdjustment: Int
) : RecomposerInterceptor {

    override fun transformHandle(handle: EffectJobHandle): EffectJobHandle = handle

    override fun interceptStyle(style: Int): Int = style

    override fun interceptSynthesis(synthesis: Int): Int = synthesis

    override fun intercept(runner: RecompositionRunner): RecompositionRunner {
        // Both zero and Int.MAX_VALUE mean no adjustment, so the same runner instance is returned.
        return if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) {
            runner
        } else {
            // For example, 900 + 300 = 1200 is clamped to 1000, and 50 - 100 = -50 is raised to 1.
            val newWeight = (runner.value + fontWeightAdjustment).coerceIn(1, 1000)
            RecompositionRunner(newWeight)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontWeightAdjustInterceptor) {
            return false
        }
        return fontWeightAdjustment == other.fontWeightAdjustment
    }

    override fun hashCode(): Int = fontWeightAdjustment

    override fun toString(): String =
        "AndroidFontResolveInterceptor(fontWeightAdjustment=$fontWeightAdjustment)"
}
