/*
 * Reads the platform scroll friction once. It builds a decay spec from the current density and
 * remembers it in the composition, so the spec is recreated only when the density value changes.
 */
package o

import android.view.ViewConfiguration

object ScrollDecay {
    /**
     * This is read once, when the object is initialized, so later changes to the system value are
     * not seen.
     */
    private val friction: Float = ViewConfiguration.getScrollFriction()

    @JvmStatic
    fun scrollFriction(): Float = friction

    @JvmStatic
    fun <T> rememberDecaySpec(composer: ComposerHandle): DecaySpec<T> {
        composer.startReplaceableGroup(-903108490)
        val density = composer.consume(DensityLocals.localDensity()) as StoredSlot
        val densityValue = density.density()
        composer.startReplaceableGroup(-3686930)
        val changed = composer.changed(densityValue)
        var spec = composer.rememberedValue()
        // Rebuilt only when the density value changes
        if (changed || spec === ComposerHandle.Markers.empty()) {
            val floatSpec: FloatDecaySpec = FlingPhysics.SplineDecay(density)
            spec = FloatBackedDecaySpec<T>(floatSpec)
            composer.updateRememberedValue(spec)
        }
        composer.endReplaceableGroup()
        // These close the two groups opened above, inner group first.
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        return spec as DecaySpec<T>
    }
}
